package com.jallenex.utility.log;

import java.util.HashMap;
import java.util.Map;

/**
 * The Log Factory
 */
public class LogFactory {
	/**
	 * Holds one LogAgent per name; entries are never removed.
	 */
	private static final Map LOG_AGENT_CACHE = new HashMap();

	/**
	 * The method is used for getting LogAgent object through a java class object.
	 * @param aClass   a java class object.
	 * @return		 LogAgent object.
	 */
	public static LogAgent getLogAgent(Class aClass) {
		LogAgent logAgent = null;
		// A null class gives null instead of an exception.
		if (aClass != null) {
			logAgent = getLogAgent(aClass.getName());
		}
		return logAgent;
	}

	/**
	 * The method is used for getting LogAgent object through a java class name.
	 * If the LogAgent object not exist we will create for it.
	 * @param className    java class name
	 * @return			 LogAgent object.
	 */
	public static synchronized LogAgent getLogAgent(String className) {
		LogAgent logAgent = (LogAgent)LOG_AGENT_CACHE.get(className);
		// Later calls with the same name get the same agent.
		if (logAgent == null) {
			logAgent = new LogAgent(className);
			LOG_AGENT_CACHE.put(className, logAgent);
		}
		return logAgent;
	}
}
