package org.eclipse.soda.sat.core.util;

/**
 * Writes log messages to the console, each with its level, followed by the stack trace of a
 * throwable when one is given.
 */
public final class LogUtility {

	private LogUtility() {
	}

	public static void logInfo(String message) {
		log("INFO", message, null);
	}

	public static void logDebug(String message) {
		log("DEBUG", message, null);
	}

	public static void logDebug(String id, String message) {
		log("DEBUG", id + ": " + message, null);
	}

	public static void logDebug(Object source, String message) {
		logDebug(source, message, null);
	}

	public static void logDebug(Object source, String message, Throwable throwable) {
		log("DEBUG", source.getClass().getName() + ": " + message, throwable);
	}

	public static void logWarning(String message, Throwable throwable) {
		log("WARNING", message, throwable);
	}

	public static void logError(String message, Throwable throwable) {
		log("ERROR", message, throwable);
	}

	private static synchronized void log(String level, String message, Throwable throwable) {
		System.out.println("[" + level + "] " + message);
		if (throwable != null) {
			throwable.printStackTrace(System.out);
		}
	}
}
