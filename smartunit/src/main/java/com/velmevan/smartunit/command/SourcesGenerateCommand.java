/*
 * Tracks generation for a batch of sources, each mapped to its pending functions. update removes
 * finished functions and drops a source once its list is empty. Progress comes from the pending
 * count: the total is fixed from the first positive count, and processed is the total minus what
 * remains. The sources list is serialized, and the map is rebuilt from it on first read, so
 * sources added after that read do not reach the map.
 */
package com.velmevan.smartunit.command;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class SourcesGenerateCommand extends ExecuteCommand {
	
	private Map<String, FunctionList> sourcesMap;
	private List<String> sources;
	public class FunctionList extends HashMap<String, String> {
		private static final long serialVersionUID = 1L;
	}
	/**
	 * A random batch id for each instance, separate from the command id.
	 */
	private String batchId = UUID.randomUUID().toString();
	private IBatchCommand.Progress progress = new IBatchCommand.Progress();
	
	/**
	 * Sums the pending functions across all sources. The sum is 0 until functions are put into the
	 * lists.
	 */
	protected long calculateFunctionsCount() {
		AtomicLong result = new AtomicLong(0);
		this.getSourcesMap().forEach((k, v) -> result.addAndGet(v.size()));
		return result.get();
	}
	
	public SourcesGenerateCommand() {
		this(null);
	}
	
	public SourcesGenerateCommand(String command) {
		super(command);
	}
	
	public SourcesGenerateCommand(String command, String source) {
		super(command);
		addSources(source);
	}
	
	public List<String> getSources() {
		if(sources == null) {
			sources = new ArrayList<>();
		}
		return sources;
	}

	@JsonIgnore
	public Map<String, FunctionList> getSourcesMap() {
		// Each source starts with an empty FunctionList.
		if(sourcesMap == null) {
			sourcesMap = new HashMap<>();
			getSources().forEach(e -> {
				sourcesMap.put(e, new FunctionList());
			});
		}
		return sourcesMap;
	}
	
	public SourcesGenerateCommand addSources(String source, String ... more) {
		getSources().add(source);
		for(String sourceId : more)
			getSources().add(sourceId);
		return this;
	}
	
	public void update(String source, String function) {
		this.update(source, function, null);
	}
	
	public void update(String source, String function, Function<String, Void> onSourceGeneratedCallback) {
		// The total is fixed by the first update or getProgress call that finds pending functions,
		// for example 6.
		if(this.progress.getTotal() <= 0)
			this.progress.setTotal(this.calculateFunctionsCount());
		FunctionList functions = getSourcesMap().get(source);
		if(functions != null) {
			functions.remove(function);
			// The callback fires when the last pending function of a source is removed, and the
			// source then leaves the map.
			if(functions.isEmpty()) {
				getSourcesMap().remove(source);
				if(onSourceGeneratedCallback != null) {
					onSourceGeneratedCallback.apply(source);
				}
			}
		} else if (function == null && source != null) {
			getSourcesMap().remove(source);
			if(onSourceGeneratedCallback != null) {
				onSourceGeneratedCallback.apply(source);
			}
		}
	}
	
	public IBatchCommand.Progress getProgress() {
		if(this.progress.getTotal() <= 0) {
			this.progress.setTotal(this.calculateFunctionsCount());
		}
		if(this.progress.getTotal() > 0) {
			// With a total of 6 and 2 functions still pending, processed becomes 4.
			this.progress.setProcessed(this.progress.getTotal()-this.calculateFunctionsCount());
		}
		return this.progress;
	}
	
	@JsonIgnore
	public boolean isCompleted() {
		// Empty sources are collected first and removed after the loop, because removing inside
		// HashMap.forEach would throw ConcurrentModificationException.
		List<String> emptySources = new LinkedList<>();
		this.getSourcesMap().forEach((k, v) -> {
			if(v.isEmpty()) {
				emptySources.add(k);
			}
		});
		emptySources.forEach(e -> this.getSourcesMap().remove(e));
		return this.getSourcesMap().isEmpty();
	}

	public String getBatchId() {
		return batchId;
	}
}
