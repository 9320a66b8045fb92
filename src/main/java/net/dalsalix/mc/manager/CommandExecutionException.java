/*
 * Checked exception reporting a failed lock command: it carries the user involved, the overall
 * command result code and the user-specific result code. It passes no message or cause to
 * Exception, so getMessage returns null and callers must read the codes.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.model.CommandResult;

import net.dalsalix.mc.model.InternalUser;

public class CommandExecutionException extends Exception {
    private final InternalUser user;
    private final CommandResult.CommandResultCode commandResultCode;
    private final CommandResult.UserCommandResult.UserCommandResultCode userCommandResultCode;

    /**
     * Any of the three values may be null; the constructor stores them without checking.
     */
    public CommandExecutionException(InternalUser user,
                                     CommandResult.CommandResultCode commandResultCode,
                                     CommandResult.UserCommandResult.UserCommandResultCode userCommandResultCode) {
        this.user = user;
        this.commandResultCode = commandResultCode;
        this.userCommandResultCode = userCommandResultCode;
    }

    public CommandResult.CommandResultCode getCommandResultCode() {
        return commandResultCode;
    }

    public InternalUser getUser() {
        return user;
    }

    public CommandResult.UserCommandResult.UserCommandResultCode getUserCommandResultCode() {
        return userCommandResultCode;
    }
}
