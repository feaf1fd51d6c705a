/*
 * Wraps a command with arguments -F and the source, targeting that source.
 */
package com.velmevan.smartunit.command;

public class SourceAnalyzeCommand extends ExecuteCommand {
	
	public SourceAnalyzeCommand() {
		super(null);
	}
	public SourceAnalyzeCommand(String command, String source) {
		super(command, OPTION_FILE, source);
		setTarget(source);
	}

}
