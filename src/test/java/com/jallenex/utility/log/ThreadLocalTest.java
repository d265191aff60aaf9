/*
 * Checks that session, member and transaction ids set on one thread stay with that thread: another
 * thread reads them as unset, and its own writes leave this thread's values alone.
 */
package com.jallenex.utility.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThreadLocalTest {
	@Test
	public void valuesStayOnTheirThread() throws InterruptedException {
		ThreadLocalUtil.setSessionId("s1");
		ThreadLocalUtil.setMemberId("m1");
		ThreadLocalUtil.setTransactionId("t1");
		final String[] seen = new String[3];
		Thread thread = new Thread(new Runnable() {
			public void run() {
				seen[0] = ThreadLocalUtil.getSessionId();
				seen[1] = ThreadLocalUtil.getMemberId();
				seen[2] = ThreadLocalUtil.getTransactionId();
				ThreadLocalUtil.setSessionId("s2");
				ThreadLocalUtil.setMemberId("m2");
				ThreadLocalUtil.setTransactionId("t2");
			}
		});
		thread.start();
		thread.join();

		// An id never set on a thread is expected to read as an empty string, not null.
		assertEquals("", seen[0]);
		assertEquals("", seen[1]);
		assertEquals("", seen[2]);
		// The other thread set s2, m2 and t2, yet this thread still reads its own values.
		assertEquals("s1", ThreadLocalUtil.getSessionId());
		assertEquals("m1", ThreadLocalUtil.getMemberId());
		assertEquals("t1", ThreadLocalUtil.getTransactionId());
	}
}
