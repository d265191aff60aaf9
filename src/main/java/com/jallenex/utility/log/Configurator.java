package com.jallenex.utility.log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

/**
 * Loads the log4j properties file, as log4j itself finds it at start-up, and hands it to log4j.
 */
public class Configurator {
	private static final String CONFIGURATION_PROPERTY = "log4j.configuration";
	private static final String DEFAULT_CONFIGURATION_FILE = "log4j.properties";

	private final String name;
	private final Properties properties = new Properties();

	/**
	 * Constructor
	 * @param name name of the logger being made
	 */
	public Configurator(String name) {
		this.name = name;
	}

	/**
	 * Reads the file named by the system property log4j.configuration, a URL or a class-path
	 * resource, else log4j.properties from the class path.
	 * @throws IOException if the file is absent or cannot be read
	 */
	public void loadConfigurationFile() throws IOException {
		String file = System.getProperty(CONFIGURATION_PROPERTY, DEFAULT_CONFIGURATION_FILE);
		URL url;
		try {
			url = new URL(file);
		} catch (MalformedURLException e) {
			url = Configurator.class.getClassLoader().getResource(file);
		}
		if (url == null) {
			throw new IOException(new StringBuffer("Configuration file ").append(file)
				.append(" not found for logger ").append(this.name).toString());
		}
		InputStream in = url.openStream();
		try {
			this.properties.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Hands the loaded configuration to log4j.
	 */
	public void configure() {
		PropertyConfigurator.configure(this.properties);
	}
}
