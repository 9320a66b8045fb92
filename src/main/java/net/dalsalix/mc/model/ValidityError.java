package net.dalsalix.mc.model;

/** Why an operation failed. */
public enum ValidityError {
    /** The network or the peer failed. */
    NetworkRelatedError,
}
