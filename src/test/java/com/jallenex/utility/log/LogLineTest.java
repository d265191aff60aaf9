/*
 * Checks the line LogUtil builds: correlation id, source file and method, JVM name from
 * log.jvm.name, member and transaction ids, then the message. It also checks that the depth
 * argument picks which caller is named, that the logger's level filters lines, and that logObject
 * writes at DEBUG. Before each test the thread gets a fresh correlation and the JVM property is
 * set; afterwards the property is cleared.
 */
package com.jallenex.utility.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LogLineTest {
	private CorrelationInfo correlation;

	@Before
	public void setCorrelationAndJvm() {
		this.correlation = LogUtil.createCorrelationInfo("s1", "m1", "t1");
		ThreadLocalUtil.setCorrelationInfo(this.correlation);
		System.setProperty("log.jvm.name", "test-jvm");
	}

	@After
	public void clearJvm() {
		System.clearProperty("log.jvm.name");
	}

	/**
	 * Builds the expected text, e.g. method "m" and message "x" give " Correlation ID: s1:<uuid>
	 * Method: LogLineTest.java\t m(...)\t , JVM: test-jvm , Member ID: m1 , Transaction ID: t1 |
	 * MESSAGE >>> \tx".
	 */
	private String line(String method, String message) {
		return " Correlation ID: s1:" + this.correlation.getUniqueID() + " Method: LogLineTest.java\t "
			+ method + "(...)\t , JVM: test-jvm , Member ID: m1 , Transaction ID: t1 | MESSAGE >>> \t" + message;
	}

	@Test
	public void lineCarriesCorrelationMethodAndJvm() {
		LogFactory.getLogAgent("line.plain");
		RecordingAppender recorder = RecordingAppender.attachTo("line.plain");
		Exception failure = new Exception("failure");
		LogUtil.log("line.plain", "hello", Level.WARN, 0, failure);
		// A null message is expected to write nothing, which is why only two events are counted.
		LogUtil.log("line.plain", null, Level.WARN, 0);
		// Depth 1 from a helper skips the helper's frame, so the line names this test method
		// rather than logAtDepthOne.
		logAtDepthOne();

		assertEquals(2, recorder.events.size());
		assertEquals(line("lineCarriesCorrelationMethodAndJvm", "hello"), recorder.event(0).getMessage());
		assertSame(failure, recorder.event(0).getThrowableInformation().getThrowable());
		assertEquals(line("lineCarriesCorrelationMethodAndJvm", "deep"), recorder.event(1).getMessage());
	}

	private void logAtDepthOne() {
		LogUtil.log("line.plain", "deep", Level.INFO, 1);
	}

	@Test
	public void levelsFollowTheLogger() {
		LogFactory.getLogAgent("line.levels");
		RecordingAppender recorder = RecordingAppender.attachTo("line.levels");
		Level[] levels = {Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.FATAL, Level.TRACE};
		// TRACE is expected to write nothing even at ALL, so the first pass gives five events and
		// the WARN pass three, eight in all.
		Logger.getLogger("line.levels").setLevel(Level.ALL);
		for (int i = 0; i < levels.length; i++) {
			LogUtil.log("line.levels", "enabled", levels[i], 0);
		}
		Logger.getLogger("line.levels").setLevel(Level.WARN);
		for (int i = 0; i < levels.length; i++) {
			LogUtil.log("line.levels", "disabled", levels[i], 0);
		}

		assertEquals(8, recorder.events.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(levels[i], recorder.event(i).getLevel());
		}
		for (int i = 5; i < 8; i++) {
			// Events 5 to 7 map to levels[2] to levels[4]: WARN, ERROR and FATAL.
			assertEquals(levels[i - 3], recorder.event(i).getLevel());
			assertTrue(recorder.event(i).getMessage().toString().endsWith("disabled"));
		}
	}

	@Test
	public void objectIsWrittenAtDebug() {
		LogFactory.getLogAgent("line.object");
		RecordingAppender recorder = RecordingAppender.attachTo("line.object");
		// The object's string form becomes the message, and a null object gives the fixed text
		// "The Object is null.".
		LogUtil.logObject("line.object", new StringBuffer("an object"), 0);
		LogUtil.logObject("line.object", null, 0);

		assertEquals(Level.DEBUG, recorder.event(0).getLevel());
		assertEquals(line("objectIsWrittenAtDebug", "an object"), recorder.event(0).getMessage());
		assertEquals(Level.DEBUG, recorder.event(1).getLevel());
		assertEquals(line("objectIsWrittenAtDebug", "The Object is null."), recorder.event(1).getMessage());
	}
}
