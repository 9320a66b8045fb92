package net.dalsalix.mc.diagnostics;

/**
 * Takes the SDK's diagnostic reports: exceptions it handled and named events.
 */
public interface DiagnosticsHandler {
    /**
     * An exception the SDK caught and then carried on past.
     */
    void logHandledException(String message, Throwable throwable);

    void logDiagnosticEvent(String eventName);
}
