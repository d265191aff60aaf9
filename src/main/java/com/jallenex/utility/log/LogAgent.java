/*
 * Caller-facing logging API: each debug, info, warn, error and fatal method passes its message and
 * optional Throwable, at a fixed log4j level, to one LocalLogHandler built for the agent's name.
 */
package com.jallenex.utility.log;

import org.apache.log4j.Level;

/**
 * Agent for logging
 */
public class LogAgent {
	/**
	 * LocalLogHandler reports LogAgent's class name as the boundary, so log4j records the code
	 * that called these methods as the location.
	 */
	private final transient LocalLogHandler localLogHandler;

	/**
	 * Protected, so outside this package only subclasses can construct it; LogFactory, in the same
	 * package, creates and caches one agent per name.
	 */
	protected LogAgent(String name) {
		this.localLogHandler = new LocalLogHandler(name);
	}

	public void debug(String message) {
		this.localLogHandler.log(message, Level.DEBUG, null);
	}

	public void debug(String message, Throwable objectException) {
		this.localLogHandler.log(message, Level.DEBUG, objectException);
	}

	public void info(String message) {
		this.localLogHandler.log(message, Level.INFO, null);
	}

	public void info(String message, Throwable objectException) {
		this.localLogHandler.log(message, Level.INFO, objectException);
	}

	public void warn(String message) {
		this.localLogHandler.log(message, Level.WARN, null);
	}

	public void warn(String message, Throwable objectException) {
		this.localLogHandler.log(message, Level.WARN, objectException);
	}

	public void error(String message) {
		this.localLogHandler.log(message, Level.ERROR, null);
	}

	public void error(String message, Throwable objectException) {
		this.localLogHandler.log(message, Level.ERROR, objectException);
	}

	public void fatal(String message) {
		this.localLogHandler.log(message, Level.FATAL, null);
	}

	public void fatal(String message, Throwable objectException) {
		this.localLogHandler.log(message, Level.FATAL, objectException);
	}

	public boolean isDebugEnabled() {
		return this.localLogHandler.isDebugEnabled();
	}
}
