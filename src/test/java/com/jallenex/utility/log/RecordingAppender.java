package com.jallenex.utility.log;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Test appender that keeps every event written to the logger it is attached to.
 */
public class RecordingAppender extends AppenderSkeleton {
	public final List events = new ArrayList();

	/**
	 * Attaches a new recorder to the named log4j logger.
	 * @param name logger name
	 * @return the recorder
	 */
	public static RecordingAppender attachTo(String name) {
		RecordingAppender appender = new RecordingAppender();
		Logger.getLogger(name).addAppender(appender);
		return appender;
	}

	/**
	 * The event at the given index.
	 * @param index position in the order written
	 * @return the event
	 */
	public LoggingEvent event(int index) {
		return (LoggingEvent)this.events.get(index);
	}

	protected void append(LoggingEvent event) {
		// The call site is worked out from the current stack, so it is taken while logging.
		event.getLocationInformation();
		this.events.add(event);
	}

	public void close() {
	}

	public boolean requiresLayout() {
		return false;
	}
}
