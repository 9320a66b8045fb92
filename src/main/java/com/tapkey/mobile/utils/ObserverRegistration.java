package com.tapkey.mobile.utils;

/** Ends an observer's subscription. */
@FunctionalInterface
public interface ObserverRegistration {
    void close();
}
