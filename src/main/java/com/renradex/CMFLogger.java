package com.renradex;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of the application. Every class logs through its own instance, which writes to
 * the standard java.util.logging logger of the same name.
 */
public class CMFLogger {

	/**
	 * Debug mode bit: log errors.
	 */
	public static final int LOG_ERROR	= 0x01;
	/**
	 * Debug mode bit: log warnings.
	 */
	public static final int LOG_WARN	= 0x02;
	/**
	 * Debug mode bit: log information messages.
	 */
	public static final int LOG_INFO	= 0x04;

	private static int		sDebugMode	= LOG_ERROR | LOG_WARN;
	private final Logger	mLogger;

	/**
	 * Creates logger.
	 * @param name	Name of the logger, normally the class name.
	 */
	public CMFLogger(String name) {
		mLogger = Logger.getLogger(name);
	}

	/**
	 * Sets the debug mode, a combination of LOG_ERROR, LOG_WARN and LOG_INFO bits.
	 * @param debugMode	The levels to log.
	 */
	public static void setDebugMode(int debugMode) {
		sDebugMode = debugMode;
	}

	/**
	 * Logs an information message.
	 * @param msg	The message.
	 */
	public void info(String msg) {
		log(LOG_INFO, Level.INFO, msg, null);
	}

	/**
	 * Logs a warning.
	 * @param msg	The message.
	 */
	public void warn(String msg) {
		log(LOG_WARN, Level.WARNING, msg, null);
	}

	/**
	 * Logs a warning with its cause.
	 * @param msg	The message.
	 * @param cause	The cause of the warning.
	 */
	public void warn(String msg, Throwable cause) {
		log(LOG_WARN, Level.WARNING, msg, cause);
	}

	/**
	 * Logs an error.
	 * @param msg	The message.
	 */
	public void err(String msg) {
		log(LOG_ERROR, Level.SEVERE, msg, null);
	}

	private void log(int mode, Level level, String msg, Throwable cause) {
		if ((sDebugMode & mode) != 0) {
			mLogger.log(level, msg, cause);
		}
	}
}
