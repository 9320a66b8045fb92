package net.dalsalix.mc.utils;

/**
 * A source of values delivered asynchronously to its observers. Its members come with the code
 * that calls them; nothing does yet.
 */
public interface AsyncObservable<T> {
}
