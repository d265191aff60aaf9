/*
 * Holds per-thread logging context: session, member and transaction strings that start as the
 * empty string, plus a CorrelationInfo slot that LogUtil.log reads for every message. Values stay
 * on the thread until replaced.
 */
package com.jallenex.utility.log;

/**
 * The Thread Local for log
 */

public final class ThreadLocalUtil {
	public static final String EMPTYSTRING = "";

	private static ThreadLocal sessionId = new ThreadLocal() {
		protected Object initialValue() {
			return EMPTYSTRING;
		}
	};
	private static ThreadLocal memberId = new ThreadLocal() {
		protected Object initialValue() {
			return EMPTYSTRING;
		}
	};
	private static ThreadLocal transactionId = new ThreadLocal() {
		protected Object initialValue() {
			return EMPTYSTRING;
		}
	};

	private static ThreadLocal corrInfo = new ThreadLocal();

	private ThreadLocalUtil() {

	}

	public static void setSessionId(String sessionId) {
		ThreadLocalUtil.sessionId.set(sessionId);
	}

	public static String getSessionId() {
		// After setSessionId(null) this get returns null and toString throws NullPointerException;
		// the other two getters behave the same.
		return ThreadLocalUtil.sessionId.get().toString();
	}

	public static void setMemberId(String memberId) {
		ThreadLocalUtil.memberId.set(memberId);
	}

	public static String getMemberId() {
		return ThreadLocalUtil.memberId.get().toString();
	}

	public static void setTransactionId(String transactionId) {
		ThreadLocalUtil.transactionId.set(transactionId);
	}

	public static String getTransactionId() {
		return ThreadLocalUtil.transactionId.get().toString();
	}

	public static CorrelationInfo getCorrelationInfo() {
		CorrelationInfo correlationInfo = (CorrelationInfo)corrInfo.get();
		if (null == correlationInfo) {
			// The fallback is built fresh and not stored, so changes to it are lost; its empty
			// member and transaction IDs are left out of toString.
			correlationInfo = new CorrelationInfo("", "", "");
		}

		return correlationInfo;
	}

	public static void setCorrelationInfo(CorrelationInfo correlationInfo) {
		corrInfo.set(correlationInfo);
	}
}
