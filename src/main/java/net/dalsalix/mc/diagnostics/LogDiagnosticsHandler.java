package net.dalsalix.mc.diagnostics;

import net.dalsalix.mc.utils.Log;

/**
 * Writes the SDK's diagnostic reports to the SDK's log.
 */
public class LogDiagnosticsHandler implements DiagnosticsHandler {
	private static final String TAG = "Diagnostics";

	@Override
	public void logHandledException(String message, Throwable throwable) {
		// Handled exceptions are logged as warnings and events as info, both under one tag.
		Log.w(TAG, message, throwable);
	}

	@Override
	public void logDiagnosticEvent(String eventName) {
		Log.i(TAG, eventName);
	}
}
