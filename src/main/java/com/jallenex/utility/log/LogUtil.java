/*
 * Builds enriched log lines: log resolves a cached LogAgent, finds the calling file and method
 * from the stack, adds the JVM name and the current thread's CorrelationInfo, then sends the
 * joined text at the requested level. createCorrelationInfo builds an object that can be stored
 * with ThreadLocalUtil.setCorrelationInfo so later log calls on that thread include it.
 */
package com.jallenex.utility.log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class LogUtil {
	private static Map logAgentMap = new HashMap();

	private LogUtil() {

	}

	public static CorrelationInfo createCorrelationInfo(String sessionID) {
		// The literal string "null" is stored, not a null reference, so CorrelationInfo.toString
		// still prints both fields.
		return createCorrelationInfo(sessionID, "null", "null");
	}

	public static CorrelationInfo createCorrelationInfo(String sessionID, String memberID,
		String transactionID) {
		CorrelationInfo correlation = new CorrelationInfo();
		correlation.setJsessionId(sessionID);
		correlation.setMemberId(memberID);
		// A new random UUID per call keeps correlation IDs distinct within one session, e.g.
		// session "s1" gives "s1:" followed by the UUID.
		correlation.setUniqueID(UUID.randomUUID().toString());
		correlation.setTransactionId(transactionID);

		return correlation;
	}

	public static void log(String loggername, String logMsg, Level level, int deep) {
		log(loggername, logMsg, level, deep, null);
	}

	public static void log(String loggername, String logMsg, Level level, int deep,
		Throwable t) {
		// The agent must be fetched before getLogger: building it checks LogManager.exists and
		// configures a new name, whereas Logger.getLogger would create the logger first and that
		// configuration would be skipped.
		LogAgent logAgent = getLogAgent(loggername);
		Logger logger = getLogger(loggername);

		if (logMsg == null) {
			return;
		}

		String classAndMethod = getClassAndMethod(deep);
		String machine = getMachine();
		CorrelationInfo correlationInfo = ThreadLocalUtil.getCorrelationInfo();
		// ThreadLocalUtil.getCorrelationInfo never returns null, so both keys are present for the
		// two gets below.
		Map corrMap = getCorrelationMsgMap(correlationInfo);
		String correlationID = corrMap.get("correlationId").toString();
		String eventMsg = corrMap.get("correlationMsg").toString();

		String finalMsg = getMessage(classAndMethod, correlationID, machine, eventMsg, logMsg);

		try {
			// INFO and DEBUG are checked against the logger's enabled state; WARN, ERROR and FATAL
			// always go to the agent; any other level is dropped.
			if (Level.INFO.equals(level) && logger.isInfoEnabled()) {
				logAgent.info(finalMsg, t);
			} else if (Level.DEBUG.equals(level) && logger.isDebugEnabled()) {
				logAgent.debug(finalMsg, t);
			} else if (Level.WARN.equals(level)) {
				logAgent.warn(finalMsg, t);
			} else if (Level.ERROR.equals(level)) {
				logAgent.error(finalMsg, t);
			} else if (Level.FATAL.equals(level)) {
				logAgent.fatal(finalMsg, t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getMessage(String classAndMethod, String correlationID, String machine,
		String eventMsg, String logMsg) {
		return new StringBuffer(String.valueOf(correlationID))
			.append(classAndMethod)
			.append(machine)
			.append(eventMsg)
			.append(" | MESSAGE >>> \t")
			.append(logMsg)
			.toString();
	}

	public static String getMachine() {
		try {
			// An unset or empty property yields a single space; "node1" yields " , JVM: node1".
			String msg = System.getProperty("log.jvm.name");
			if (msg == null || "".equals(msg)) {
				return " ";
			}
			return new StringBuffer(" , JVM: ").append(msg).toString();
		} catch (Exception e) {
		}
		return " ";
	}

	public static Map getCorrelationMsgMap(CorrelationInfo correlation) {
		Map map = new HashMap();
		if (null != correlation) {
			map.put("correlationMsg", correlation.toString());
			map.put("correlationId",
				new StringBuffer(" Correlation ID: ")
					.append(correlation.getCorrelationID())
					.toString());
		}
		return map;
	}

	public static synchronized LogAgent getLogAgent(String loggername) {
		LogAgent logAgent = (LogAgent)logAgentMap.get(loggername);
		if (logAgent == null) {
			logAgent = LogFactory.getLogAgent(loggername);
			if (logAgent != null) {
				logAgentMap.put(loggername, logAgent);
			}
		}
		return logAgent;
	}

	public static Logger getLogger(String loggername) {
		return Logger.getLogger(loggername);
	}

	/**
	 * Finds the first stack frame outside LogUtil and synthetic methods, then steps
	 * {@code deep} frames further up to describe the calling file and method.
	 */
	public static String getClassAndMethod(int deep) {
		// Frame 0 is this method in LogUtil, so it and the log overloads are skipped; deep 1 then
		// picks the caller of the first outside frame, and if that index runs past the array the
		// outside frame itself is used.
		StackTraceElement[] stes = new Throwable().getStackTrace();
		for (int i = 0; i < stes.length; i++) {
			String fileName = stes[i].getFileName();
			String methodName = stes[i].getMethodName();
			if (fileName.indexOf("LogUtil") != -1 || methodName.indexOf("$") != -1) {
				continue;
			}
			if (i + deep < stes.length) {
				return new StringBuffer(" Method: ")
					.append(stes[i + deep].getFileName())
					.append("\t ")
					.append(stes[i + deep].getMethodName())
					.append("(...)")
					.append("\t")
					.toString();
			}
			return new StringBuffer(" Method: ")
				.append(fileName)
				.append("\t ")
				.append(methodName)
				.append("(...)")
				.append("\t")
				.toString();
		}
		return " ";
	}

	public static void logObject(String loggername, Object obj, int deep) {
		if (obj == null) {
			log(loggername, "The Object is null.", Level.DEBUG, deep);
		} else
			log(loggername, obj.toString(), Level.DEBUG, deep);
	}
}
