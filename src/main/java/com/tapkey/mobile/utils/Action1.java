/*
 * A callback taking one value that may throw checked exception E.
 */
package com.tapkey.mobile.utils;

@FunctionalInterface
public interface Action1<T, E extends Exception> {
    void invoke(T value) throws E;
}
