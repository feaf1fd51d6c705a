/*
 * Base for commands that carry a command name, an argument list, a target and an id, and that can
 * be linked into chains through next and parent. Subclasses pass their option flags to the varargs
 * constructor and usually set the target themselves. Jackson writes the concrete subclass into a
 * "_class" property, so each subclass needs a no-argument constructor to be read back.
 */
package com.velmevan.smartunit.command;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;

@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, property="_class")
public abstract class ExecuteCommand implements ISmartUnitCommand {

	public static final String OPTION_LIST = "-L";
	public static final String OPTION_PROJECT = "-p";
	public static final String OPTION_FILE = "-F";
	public static final String OPTION_FUNCTION = "-f";
	public static final String OPTION_TEST = "-t";
	public static final String OPTION_REMOVE = "-r";
	public static final String OPTION_STATES = "-S";

	private String id;
	private String command;
	private String target;
	private Collection<String> arguments;
	
	private boolean consume;
	private ExecuteCommand next;
	
	/**
	 * Left out of JSON, so a deserialized command has a null parent until it is set again.
	 */
	@JsonIgnore
	private ExecuteCommand parent;
	
	public ExecuteCommand(String command) {
		this.command = command;
		this.arguments = new LinkedList<String>();
		// The default id is random; subclasses tied to a project overwrite it with the project.
		setId(UUID.randomUUID().toString());
	}
	
	public ExecuteCommand(String command, String ... arguments) {
		this(command);
		// a modifiable copy, so the empty placeholder can be dropped
		Collection<String> argumentsCollection = new ArrayList<>(Arrays.asList(arguments));
		// Collection.remove drops only the first empty string.
		argumentsCollection.remove("");
		this.arguments.addAll(argumentsCollection);
	}

	public String getId() {
		return id;
	}
	
	public String getCommand() {
		return command;
	}
	
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String[] getArguments() {
		// Each call returns a new array, so changing it leaves the stored list as it was.
		return arguments.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setArguments(Collection<String> arguments) {
		// Stores the given collection itself, so later changes by the caller show up here.
		this.arguments = arguments;
	}
	
	public void addArgument(String argument) {
		this.arguments.add(argument);
	}
	
	public ExecuteCommand getParent() {
		return parent;
	}

	public void setParent(ExecuteCommand parent) {
		this.parent = parent;
	}

	public boolean isConsume() {
		return consume;
	}

	public void setConsume(boolean consume) {
		this.consume = consume;
	}

	public ExecuteCommand getNext() {
		return next;
	}

	public void setNext(ExecuteCommand next) {
		this.next = next;
	}
}
