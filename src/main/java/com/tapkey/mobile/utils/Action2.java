/*
 * A callback taking two values that may throw checked exception E.
 */
package com.tapkey.mobile.utils;

@FunctionalInterface
public interface Action2<T1, T2, E extends Exception> {
    void invoke(T1 value1, T2 value2) throws E;
}
