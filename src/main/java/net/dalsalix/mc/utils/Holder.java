package net.dalsalix.mc.utils;

/** A mutable box, e.g. for a value that a lambda sets. */
public class Holder<T> {
    public T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }
}
