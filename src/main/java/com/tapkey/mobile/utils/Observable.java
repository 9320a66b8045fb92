/*
 * A source of events whose observers each get every raised value.
 */
package com.tapkey.mobile.utils;

public interface Observable<T> {
    /**
     * The returned registration's close ends this observer's subscription.
     */
    ObserverRegistration addObserver(Action1<T, ? extends RuntimeException> observer);
}
