/*
 * A supplier of a result that may throw checked exception E.
 */
package com.tapkey.mobile.utils;

@FunctionalInterface
public interface Func<R, E extends Exception> {
    R invoke() throws E;
}
