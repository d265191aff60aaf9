/*
 * Checks the ids and text a CorrelationInfo carries, and that a thread with no correlation of its
 * own still logs a line, with an empty correlation.
 */
package com.jallenex.utility.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.UUID;

import org.apache.log4j.Level;
import org.junit.Test;

public class CorrelationTest {
	@Test
	public void sessionOnlyCorrelationGetsFreshUniqueId() {
		CorrelationInfo first = LogUtil.createCorrelationInfo("s1");
		CorrelationInfo second = LogUtil.createCorrelationInfo("s1");

		// UUID.fromString followed by toString gives back the same text only for a canonical UUID
		// string, and two calls must produce different ids.
		assertEquals(first.getUniqueID(), UUID.fromString(first.getUniqueID()).toString());
		assertFalse(first.getUniqueID().equals(second.getUniqueID()));
		// The correlation id is expected to be the session id, a colon, then the unique id, e.g.
		// "s1:" followed by the UUID.
		assertEquals("s1:" + first.getUniqueID(), first.getCorrelationID());
		// With only a session id, member and transaction ids are expected to print as the literal
		// text null.
		assertEquals(" , Member ID: null , Transaction ID: null", first.toString());
	}

	@Test
	public void emptyIdsAreLeftOut() {
		// An empty id is expected to be left out of the text entirely, along with its label.
		assertEquals(" , Transaction ID: t1", new CorrelationInfo("s1", "", "t1").toString());
		assertEquals(" , Member ID: m1", new CorrelationInfo("s1", "m1", "").toString());
	}

	@Test
	public void threadWithoutCorrelationLogsEmptyOne() throws InterruptedException {
		// The correlation is set on the test thread only, so the new thread sees none; its line is
		// expected to show ":null" as the correlation and no JVM, member or transaction part.
		ThreadLocalUtil.setCorrelationInfo(LogUtil.createCorrelationInfo("s1", "m1", "t1"));
		LogFactory.getLogAgent("correlation.none");
		final RecordingAppender recorder = RecordingAppender.attachTo("correlation.none");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				LogUtil.log("correlation.none", "bare", Level.WARN, 0);
			}
		});
		thread.start();
		// Joining makes sure the event is recorded before the assertion; depth 0 names the method
		// that called LogUtil.log, here the Runnable's run.
		thread.join();

		assertEquals(" Correlation ID: :null Method: CorrelationTest.java\t run(...)\t  | MESSAGE >>> \tbare",
			recorder.event(0).getMessage());
	}
}
