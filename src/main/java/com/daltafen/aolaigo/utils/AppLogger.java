/*
 * Singleton that forwards each message unchanged to Logger at the matching level; it has no error
 * level.
 */
package com.daltafen.aolaigo.utils;

/**
 * 调试日志，交给 Logger
 */
public class AppLogger {
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final AppLogger instance = new AppLogger();

	public static AppLogger getInstance() {
		return instance;
	}

	public void verbose(String msg) { Logger.getInstance().verbose(msg); }

	public void debug(String msg) { Logger.getInstance().debug(msg); }

	public void info(String msg) { Logger.getInstance().info(msg); }

	public void warn(String msg) { Logger.getInstance().warn(msg); }
}
