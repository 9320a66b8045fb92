package com.tapkey.mobile.model;

import java.util.Date;
import java.util.List;

import net.dalsalix.mc.tlcp.model.PublicState;

/**
 * The outcome of a command run on a lock: the overall code, the lock's response data, and what
 * each user's attempt gave.
 */
public class CommandResult {

    /**
     * The overall outcome. The order is a priority: when users' attempts end differently, the one
     * declared first wins.
     */
    public enum CommandResultCode {
        /**
         * Under this order, attempts ending in Unauthorized and Ok give Ok, and Unauthorized with
         * LockCommunicationError gives LockCommunicationError. Moving a constant changes which
         * wins.
         */
        Ok,
        WrongLockMode,
        LockCommunicationError,
        UserSpecificError,
        ServerCommunicationError,
        LockDateTimeInvalid,
        Unauthorized,
        TemporarilyUnauthorized,
        LockNotFullyAssembled,
        Unauthorized_NotYetValid
    }

    /** The outcome of one user's attempt. */
    public static class UserCommandResult {

        /**
         * TlcpConnection maps lock status codes onto these; a status it doesn't list becomes
         * LockCommunicationError.
         */
        public enum UserCommandResultCode {
            Ok,
            TechnicalError,
            Unauthorized,
            UnauthorizedAtThisTime,
            ServerCommunicationError,
            BindingError,
            LockDateTimeInvalid,
            LockCommunicationError,
            TemporarilyUnauthorized,
            LockNotFullyAssembled
        }

        private final String userId;
        private final UserCommandResultCode userCommandResultCode;
        /**
         * What the command's provider parsed from the lock's entities; null when the lock gave no
         * readable answer.
         */
        private final Object responseData;

        public UserCommandResult(String userId, UserCommandResultCode userCommandResultCode, Object responseData) {
            this.userId = userId;
            this.userCommandResultCode = userCommandResultCode;
            this.responseData = responseData;
        }

        public String getUserId() {
            return userId;
        }

        public UserCommandResultCode getUserCommandResultCode() {
            return userCommandResultCode;
        }

        public Object getResponseData() {
            return responseData;
        }
    }

    private final Date lockNow;
    private final Date initiated;
    private final CommandResultCode commandResultCode;
    private final Object responseData;
    private final List<UserCommandResult> userCommandResults;
    private final PublicState publicState;

    public CommandResult(Date lockNow, Date initiated, CommandResultCode commandResultCode, Object responseData,
                         List<UserCommandResult> userCommandResults, PublicState publicState) {
        this.lockNow = lockNow;
        this.initiated = initiated;
        this.commandResultCode = commandResultCode;
        this.responseData = responseData;
        // The list is stored as given, not copied.
        this.userCommandResults = userCommandResults;
        this.publicState = publicState;
    }

    public CommandResultCode getCommandResultCode() {
        return commandResultCode;
    }

    public Object getResponseData() {
        return responseData;
    }

    /** Null when the command ran without users (admin mode, wrong lock mode). */
    public List<UserCommandResult> getUserCommandResults() {
        return userCommandResults;
    }
}
