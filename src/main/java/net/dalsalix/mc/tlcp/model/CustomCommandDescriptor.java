/*
 * Holds one custom command that a lock describes: its type, a numeric id, an option flag and two
 * strings. The constructor sets every field once, and no field can change afterwards.
 */
package net.dalsalix.mc.tlcp.model;

/**
 * Describes a custom command that a lock offers.
 */
public class CustomCommandDescriptor {
	public enum CustomCommandType {
		OwnerMode,
		Unauthenticated
	}

	private final CustomCommandType commandType;
	private final int commandId;
	private final boolean option;
	private final String userInterfaceText;
	private final String deviceTag;

	public CustomCommandDescriptor(CustomCommandType commandType, int commandId, boolean option,
			String userInterfaceText, String deviceTag) {
		this.commandType = commandType;
		this.commandId = commandId;
		this.option = option;
		this.userInterfaceText = userInterfaceText;
		this.deviceTag = deviceTag;
	}
}
