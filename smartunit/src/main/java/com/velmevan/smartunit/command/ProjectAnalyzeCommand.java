/*
 * Tracks the analysis of one project's sources. Each source is entered with the value 1, and
 * update sets it to 0. getProgress counts the zeros as processed. The project also becomes the id
 * and the target, and it is passed after -p.
 */
package com.velmevan.smartunit.command;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class ProjectAnalyzeCommand extends ExecuteCommand implements IBatchCommand {

	public ProjectAnalyzeCommand() {
		super(null);
	}
	public ProjectAnalyzeCommand(String command, String project) {
		super(command, OPTION_PROJECT, project);
		setTarget(project);
		setProject(project);
	}
	
	private String project;
	private IBatchCommand.Progress progress = new IBatchCommand.Progress();
	private Map<String, Integer> sourcesMap = new HashMap<String, Integer>();
	
	public String getProject() {
		return project;
	}
	public void setProject(String project) {
		this.project = project;
		setId(project);
	}
	
	public ProjectAnalyzeCommand addSources(String source, String ... more) {
		sourcesMap.put(source, 1);
		for(String sourceId : more)
			sourcesMap.put(sourceId, 1);
		return this;
	}
	
	@JsonIgnore
	@Override
	public boolean isCompleted() {
		// Replaces the percent test with exact equality. An empty source map gives total 0 and
		// processed 0, which counts as completed.
		return this.getProgress().getProcessed() == this.getProgress().getTotal();
	}
	
	@Override
	public Progress getProgress() {
		// The total is taken once, from the map size at the first call that finds any sources. For
		// example, 4 sources with 3 updated gives processed 3 of 4.
		if(progress.getTotal() <= 0)
			progress.setTotal(sourcesMap.size());
		if(progress.getTotal() > 0) {
			AtomicInteger count = new AtomicInteger(0); 
			sourcesMap.forEach((k, v) -> {
				if(v == 0)
					count.incrementAndGet();
			});
			progress.setProcessed(count.get());
		}
		return progress;
	}
	
	public void update(String source, Function<String, Void> onSourceAnalyzedCallback) {
		// A source that was never added is inserted here as already processed. The callback runs
		// after the map changes.
		sourcesMap.put(source, 0);
		if(onSourceAnalyzedCallback != null) {
			onSourceAnalyzedCallback.apply(source);
		}
	}
}
