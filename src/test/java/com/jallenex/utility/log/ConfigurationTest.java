/*
 * Checks that making an agent reads the log4j file named by the log4j.configuration system
 * property, and that asking for an agent when that file is missing fails. Each test changes the
 * property, and the after-method puts back the value read when the test instance was built, so
 * later tests see the original setting.
 */
package com.jallenex.utility.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Test;

public class ConfigurationTest {
	/**
	 * Read at construction; JUnit builds a new instance for each test method, so this holds the
	 * value from just before that test.
	 */
	private final String previous = System.getProperty("log4j.configuration");

	@After
	public void restoreConfigurationProperty() {
		if (this.previous == null) {
			// System.setProperty rejects a null value, so an original that was absent is restored
			// by clearing the property.
			System.clearProperty("log4j.configuration");
		} else {
			System.setProperty("log4j.configuration", this.previous);
		}
	}

	@Test
	public void newAgentTakesItsLevelFromTheFile() {
		// log4j reads the named file itself when it starts, so it is started before the file is named.
		Logger.getRootLogger();
		// The resource's URL string parses as a URL, which Configurator tries before falling back
		// to a class-path lookup.
		System.setProperty("log4j.configuration",
			ConfigurationTest.class.getResource("/configuration-test.properties").toString());
		LogAgent agent = LogFactory.getLogAgent("configured.by.file");
		assertEquals(Level.ERROR, Logger.getLogger("configured.by.file").getLevel());
		assertFalse(agent.isDebugEnabled());
	}

	@Test
	public void missingFileFailsTheNewAgent() {
		System.setProperty("log4j.configuration", "no-such-configuration.properties");
		try {
			LogFactory.getLogAgent("configured.without.file");
			fail("no agent without a configuration file");
		} catch (NullPointerException e) {
			assertEquals("Cannot create logger, please check the configuration file!", e.getMessage());
		}
	}
}
