package net.dalsalix.mc.tlcp.model;

/**
 * Base of the objects that TLCP records carry.
 */
public abstract class Entity {
}
