/*
 * Eagerly created singleton whose level methods forward to the Logger singleton. log maps to
 * verbose and e maps to error, while the logX methods are aliases of the shorter names.
 */
package com.daltafen.aolaigo.utils;

/**
 * 调试日志，交给 Logger
 */
public class LogUtil {
	private static final LogUtil instance = new LogUtil();

	public static LogUtil getInstance() {
		return instance;
	}

	public void log(String msg) { Logger.getInstance().verbose(msg); }

	public void debug(String msg) { Logger.getInstance().debug(msg); }

	public void info(String msg) { Logger.getInstance().info(msg); }

	public void e(String msg) { Logger.getInstance().error(msg); }

	public void logDebug(String msg) {
		debug(msg);
	}

	public void logInfo(String msg) {
		info(msg);
	}

	public void logError(String msg) {
		e(msg);
	}
}
