/*
 * Wraps a command with arguments -p and the project, targeting that project.
 */
package com.velmevan.smartunit.command;

public class ScanCommand extends ExecuteCommand {

	public ScanCommand() {
		super(null);
	}
	public ScanCommand(String command, String project) {
		super(command, OPTION_PROJECT, project);
		setTarget(project);
	}
	
}
