/*
 * Holds per-thread async task settings with a shared fallback whose stack-trace flag is TRUE. The
 * flag is a nullable Boolean where null means unset. withValues merges two settings objects,
 * letting the inherited non-null value win.
 */
package net.dalsalix.mc.concurrent;

/**
 * Settings that flow to spawned async tasks that they can use to distinguish if they should run
 * e.g. with more logging.
 *
 * Once captured, this object is immutable.
 */
public class AsyncTaskSettings {

    private static ThreadLocal<AsyncTaskSettings> currentSettings = new ThreadLocal<>();

    /**
     * Returned by getCurrent when the thread has no settings. setCurrent(null) falls back to this.
     */
    private final static AsyncTaskSettings DEFAULT_SETTINGS = new AsyncTaskSettings(Boolean.TRUE);

    public static class Builder {
        /**
         * Stays null if the setter is never called, so a built instance defers to whatever it is
         * merged with.
         */
        private Boolean asyncStackTraceEnabled;

        public AsyncTaskSettings build() {
            return new AsyncTaskSettings(asyncStackTraceEnabled);
        }

        public Builder setAsyncStackTraceEnabled(boolean asyncStackTraceEnabled) {
            this.asyncStackTraceEnabled = asyncStackTraceEnabled;
            return this;
        }
    }

    public static AsyncTaskSettings getCurrent() {
        AsyncTaskSettings asyncTaskSettings = currentSettings.get();
        return (asyncTaskSettings != null) ? asyncTaskSettings : DEFAULT_SETTINGS;
    }

    public static void setCurrent(AsyncTaskSettings asyncTaskSettings) {
        currentSettings.set(asyncTaskSettings);
    }

    private final Boolean asyncStackTraceEnabled;

    public Boolean getAsyncStackTraceEnabled() {
        return asyncStackTraceEnabled;
    }

    public AsyncTaskSettings(Boolean asyncStackTraceEnabled) {
        this.asyncStackTraceEnabled = asyncStackTraceEnabled;
    }

    /**
     * For example, if this is TRUE and inherit is null, the result is TRUE. If inherit is FALSE,
     * the result is FALSE regardless of this.
     */
    public AsyncTaskSettings withValues(AsyncTaskSettings inherit) {
        return new AsyncTaskSettings(
            (inherit.getAsyncStackTraceEnabled() != null) ? inherit.getAsyncStackTraceEnabled() : getAsyncStackTraceEnabled()
        );
    }
}
