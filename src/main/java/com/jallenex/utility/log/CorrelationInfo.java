package com.jallenex.utility.log;

import java.io.Serializable;

/**
 * The CorrelationInfo object is used to trace application. 
 */

public final class CorrelationInfo
	implements Serializable {
	private static final long serialVersionUID = -1;
	private String memberId;

	private String jsessionId;
	private String transactionId;

	/** 
	 * This as a short form id (UUID) is used for tracing tree.
	 */
	private String uniqueID;

	/**
	 * Leaves every field null.
	 */
	public CorrelationInfo() {
	}

	/**
	 * Constructor, create CorrelationInfo object through Session Id, Member Id and Transaction Id
	 * @param sessionID
	 * @param memberID
	 * @param transactionID
	 */
	public CorrelationInfo(String sessionID, String memberID, String transactionID) {
		// This constructor leaves uniqueID null, so getCorrelationID ends in ":null" until
		// setUniqueID is called.
		this.memberId = memberID;
		this.jsessionId = sessionID;
		this.transactionId = transactionID;

	}

	/**
	 * Get Member ID from CorrelationInfo
	 * @return Member ID
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * Set Member ID for CorrelationInfo
	 * @param memberId Member ID
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Get Session ID from CorrelationInfo
	 * @return Session ID
	 */
	public String getJsessionId() {
		return jsessionId;
	}

	/**
	 * Set Session ID for CorrelationInfo
	 * @param jsessionId Session ID
	 */
	public void setJsessionId(String jsessionId) { 
		this.jsessionId = jsessionId;
	}

	/**
	 * Get Transaction ID from CorrelationInfo
	 * @return transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}
	/**
	 * Set Transaction ID for CorrelationInfo
	 * @param transactionId Transaction ID
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Get UUID from CorrelationInfo
	 * @return UUID
	 */
	public String getUniqueID() {
		return uniqueID;
	}

	/**
	 * Set UUID for CorrelationInfo
	 * @param uniqueID UUID
	 */
	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	/**
	 * Get CorrelationID from CorrelationInfo
	 * @return Session ID and UUID joined by ':'
	 */
	public String getCorrelationID() {
		// Joins session ID and unique ID with ':', so "abc" and "u1" give "abc:u1"; an unset part
		// prints as "null". The 75 is only the starting capacity.
		StringBuffer buffer = new StringBuffer(75);
		buffer.append(getJsessionId()).append(':');
		buffer.append(getUniqueID());
		return buffer.toString();
	}

	/**
	 * Print string of the CorrelationInfo information
	 * @return String
	 */
	public String toString() {
		StringBuffer sbuffer = new StringBuffer();
		// Only an empty ID is left out; a null ID is not empty and prints as "null". Each included
		// part begins with " , ".
		if (! "".equals(this.memberId)) {
			sbuffer.append(" , Member ID: ").append(this.memberId);
		}

		if (! "".equals(this.transactionId)) {
			sbuffer.append(" , Transaction ID: ").append(this.transactionId);
		}

		return sbuffer.toString();
	}
}
