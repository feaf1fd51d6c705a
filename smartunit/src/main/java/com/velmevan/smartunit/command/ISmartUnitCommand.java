package com.velmevan.smartunit.command;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.commons.lang3.StringUtils;

/**
 * Read-only view of a command. serialize formats it as, for example, "[cmd -p demo] on demo".
 * getTimeout returns -1 unless overridden and is kept out of JSON.
 */
public interface ISmartUnitCommand {
	public String getId();
	public String getCommand();
	public String[] getArguments();
	public String getTarget();
	@JsonIgnore
	public default long getTimeout() {
		return -1;
	}
	public default String serialize() {
		return String.format("[%s %s] on %s", getCommand(), StringUtils.join(getArguments(),' '), getTarget());
	}

}
