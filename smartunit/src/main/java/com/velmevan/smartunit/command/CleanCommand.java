/*
 * Builds a command with -p and the project, plus -r when doRemove is set, targeting that project.
 */
package com.velmevan.smartunit.command;

public class CleanCommand extends ExecuteCommand {

	public CleanCommand() {
		super(null);
	}
	public CleanCommand(String command, String project, boolean doRemove) {
		super(command, OPTION_PROJECT, project, doRemove ? OPTION_REMOVE : "");
		setTarget(project);
	}
	
}
