/*
 * A function from one value to a result that may throw E.
 */
package com.tapkey.mobile.utils;

@FunctionalInterface
public interface Func1<T, R, E extends Exception> {
    R invoke(T value) throws E;
}
