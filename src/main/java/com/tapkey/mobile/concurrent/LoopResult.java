package com.tapkey.mobile.concurrent;

/** What one step of Async.loopAsync, forAsync or foreachAsync asks for. */
public enum LoopResult {
    /**
     * Stops the loop; remaining items get no step.
     */
    Break,
    /**
     * Goes on to the next item.
     */
    Continue
}
