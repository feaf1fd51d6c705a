/*
 * Collects function ids for a command that has no arguments. The list is created on first access,
 * so addFunctions and callers of getFunctions share one list that is never null.
 */
package com.velmevan.smartunit.command;

import java.util.LinkedList;
import java.util.List;

public class FunctionsGenerateCommand extends ExecuteCommand {
	
	public FunctionsGenerateCommand() {
		this(null);
	}

	public FunctionsGenerateCommand(String command) {
		super(command);
	}
	
	private List<String> functions;
	
	public List<String> getFunctions() {
		functions = functions == null ? new LinkedList<String>() : functions; 
		return functions;
	}
	
	public FunctionsGenerateCommand addFunctions(String function, String ...more) {
		getFunctions().add(function);
		for(String functionId : more)
			getFunctions().add(functionId);
		return this;
	}


}
