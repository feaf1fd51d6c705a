/*
 * Holds a command run with -f and one function, targeted at that function, plus a source string
 * that is set separately.
 */
package com.velmevan.smartunit.command;

public class GenerateCommand extends ExecuteCommand {

	public GenerateCommand() {
		super(null);
	}
	public GenerateCommand(String command, String function) {
		super(command, OPTION_FUNCTION, function);
		setTarget(function);
	}
	
	private String source;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
	
}
