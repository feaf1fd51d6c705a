/*
 * Builds a "stop" command whose default argument is "--all".
 */
package com.velmevan.smartunit.command;

public class StopCommand extends ExecuteCommand {

	public StopCommand() {
		this(new String[] { "--all" });
	}

	public StopCommand(String[] arguments) {
		super("stop", arguments);
	}
	
}
