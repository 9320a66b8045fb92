package net.dalsalix.mc.tlcp.manager;

import java.util.Date;

import net.dalsalix.mc.tlcp.model.Nonce;
import net.dalsalix.mc.tlcp.model.PublicState;

/**
 * A session with a lock, as its hello message opened it: the lock's public state, the nonce of the
 * session, when it began, and what the lock said it can do. Whether the lock holds more completed
 * push records follows its answers to GetPushRecords.
 */
public class Session {
    private final PublicState publicState;
    private final Nonce sessionNonce;
    private final Date initiatedTime;
    private final boolean biDirectional;
    /**
     * The only field that is not final: GetPushRecords answers change it, while the hello fixes
     * everything else.
     */
    private boolean hasMoreCompletedPushRecords;

    /**
     * Every value is kept as given. initiatedTime is a mutable Date, so a later change to the
     * caller's object shows up here.
     */
    public Session(PublicState publicState, Nonce sessionNonce, Date initiatedTime,
                   boolean biDirectional, boolean hasMoreCompletedPushRecords) {
        this.publicState = publicState;
        this.sessionNonce = sessionNonce;
        this.initiatedTime = initiatedTime;
        this.biDirectional = biDirectional;
        this.hasMoreCompletedPushRecords = hasMoreCompletedPushRecords;
    }

    public PublicState getPublicState() {
        return publicState;
    }

    public Nonce getSessionNonce() {
        return sessionNonce;
    }

    public Date getInitiatedTime() {
        return initiatedTime;
    }

    /**
     * Whether the lock answers each message, so that more than one exchange fits in the session.
     */
    public boolean isBiDirectional() {
        return biDirectional;
    }

    /**
     * Whether the lock holds completed push records that it has not handed over yet.
     */
    public boolean isHasMoreCompletedPushRecords() {
        return hasMoreCompletedPushRecords;
    }

    /**
     * Set from the lock's answers to GetPushRecords over the course of the session.
     */
    public void setHasMoreCompletedPushRecords(boolean hasMoreCompletedPushRecords) {
        this.hasMoreCompletedPushRecords = hasMoreCompletedPushRecords;
    }
}
