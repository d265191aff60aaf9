/*
 * Wraps one log4j Logger by name, configuring it on first use, and forwards leveled messages to it
 * with LogAgent as the call-site boundary.
 */
package com.jallenex.utility.log;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This is a wrapper of Log4j Logger
 */
public class LocalLogHandler {
	private final transient Logger logger;

	/**
	 * Fully qualified name of the caller-facing class, so log4j reports the real call site.
	 */
	private static final String FQCN = LogAgent.class.getName();

	public LocalLogHandler(String name) {
		// LogManager.exists returns null for a name not yet in the hierarchy, so configuration
		// runs only the first time a name is seen.
		Logger tmpLogger = LogManager.exists(name);
		if (tmpLogger == null) {
			try {
				Configurator configurator = new Configurator(name);
				configurator.loadConfigurationFile();
				configurator.configure();
				tmpLogger = Logger.getLogger(name);
			} catch (IOException e) {
				e.printStackTrace();
				// An I/O failure during configuration prints the trace and surfaces as a
				// NullPointerException carrying this message.
				throw new NullPointerException(
					"Cannot create logger, please check the configuration file!");
			}
		}
		this.logger = tmpLogger;
	}

	public void log(String message, Level level, Throwable objectException) {
		if (message == null) {
			return;
		}
		this.logger.log(FQCN, level, message, objectException);
	}

	public boolean isDebugEnabled() {
		return this.logger.isDebugEnabled();
	}
}
