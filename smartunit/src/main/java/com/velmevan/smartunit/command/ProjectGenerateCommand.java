/*
 * Holds a command with no arguments tied to a project. Setting the project also replaces the id
 * with the project value, so the two stay equal.
 */
package com.velmevan.smartunit.command;

public class ProjectGenerateCommand extends ExecuteCommand {

	public ProjectGenerateCommand() {
		this(null);
	}

	public ProjectGenerateCommand(String command) {
		this(command, null);
	}
	
	public ProjectGenerateCommand(String command, String project) {
		super(command);
		setProject(project);
	}
	
	private String project;
	
	public void setProject(String project) {
		this.project = project;
		setId(project);
	}
	
	public String getProject() {
		return project;
	}
}
