/*
 * Checks that LogFactory gives one cached agent per logger name, even when several threads first
 * ask for a name at once, that each level method writes to the named log4j logger with the caller
 * as location, and that isDebugEnabled follows the logger's level.
 */
package com.jallenex.utility.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class LogAgentTest {
	@Test
	public void factoryCachesOneAgentPerName() {
		// Asking by class and by its name must return the same instance, and a null class is
		// expected to give null.
		assertSame(LogFactory.getLogAgent(LogAgentTest.class),
			LogFactory.getLogAgent(LogAgentTest.class.getName()));
		assertNull(LogFactory.getLogAgent((Class)null));
	}

	@Test
	public void threadsAskingForANewNameShareOneAgent() throws Exception {
		// Eight threads race to ask for a name no other test uses; each stores its agent at its
		// own index.
		final LogAgent[] agents = new LogAgent[8];
		Thread[] threads = new Thread[agents.length];
		for (int i = 0; i < threads.length; i++) {
			final int index = i;
			threads[i] = new Thread() {
				public void run() {
					agents[index] = LogFactory.getLogAgent("agent.shared");
				}
			};
			threads[i].start();
		}
		for (int i = 0; i < threads.length; i++) {
			// Joining before comparing ensures the thread has written its slot.
			threads[i].join();
			assertSame(agents[0], agents[i]);
		}
	}

	@Test
	public void eachLevelReachesTheNamedLogger() {
		LogAgent agent = LogFactory.getLogAgent("agent.levels");
		RecordingAppender recorder = RecordingAppender.attachTo("agent.levels");
		Exception failure = new Exception("failure");
		agent.debug("d");
		agent.debug("d", failure);
		agent.info("i");
		agent.info("i", failure);
		agent.warn("w");
		agent.warn("w", failure);
		agent.error("e");
		agent.error("e", failure);
		agent.fatal("f");
		agent.fatal("f", failure);
		// This eleventh call, with a null message, is expected to record nothing, so only ten
		// events are counted.
		agent.fatal(null, failure);

		Level[] levels = {Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.FATAL};
		String[] messages = {"d", "i", "w", "e", "f"};
		assertEquals(10, recorder.events.size());
		// Events alternate plain then with the throwable, so i / 2 picks level and message, e.g.
		// event 3 is INFO "i" carrying failure.
		for (int i = 0; i < 10; i++) {
			LoggingEvent event = recorder.event(i);
			assertEquals(levels[i / 2], event.getLevel());
			assertEquals(messages[i / 2], event.getMessage());
			if (i % 2 == 0) {
				assertNull(event.getThrowableInformation());
			} else {
				assertSame(failure, event.getThrowableInformation().getThrowable());
			}
			// The location must be the test class rather than the agent, so the call site is found
			// past the agent's own frames.
			assertEquals(LogAgentTest.class.getName(), event.getLocationInformation().getClassName());
		}
	}

	@Test
	public void debugEnabledFollowsTheLoggerLevel() {
		LogAgent agent = LogFactory.getLogAgent("agent.debug.enabled");
		// The level is changed on the log4j logger after the agent exists, so the agent must read
		// it on each call.
		Logger.getLogger("agent.debug.enabled").setLevel(Level.INFO);
		assertFalse(agent.isDebugEnabled());
		Logger.getLogger("agent.debug.enabled").setLevel(Level.DEBUG);
		assertTrue(agent.isDebugEnabled());
	}
}
