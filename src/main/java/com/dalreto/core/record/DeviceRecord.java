/*
 * Holds one device snapshot: a primary and secondary identifier, a device key, a text content, a
 * creation time and a checksum. String fields start empty and numbers start at zero, so a getter
 * returns null only if a setter was given null. Setters and the timestamp getter are
 * package-private, so only classes in this package fill a record in.
 */
package com.dalreto.core.record;

public final class DeviceRecord {
	private String primaryId = "";
	private String secondaryId = "";
	private String deviceKey = "";
	private String content = "";
	private long timestamp = 0L;
	/**
	 * Written only through setChecksum; nothing in this class reads it back.
	 */
	private long checksum = 0L;

	final long getTimestamp() {
		return this.timestamp;
	}

	final void setChecksum(long checksum) {
		this.checksum = checksum;
	}

	final void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public final String getPrimaryId() {
		return this.primaryId;
	}

	final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	final void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public final String getSecondaryId() {
		return this.secondaryId;
	}

	final void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public final String getDeviceKey() {
		return this.deviceKey;
	}

	final void setContent(String content) {
		this.content = content;
	}

	public final String getContent() {
		return this.content;
	}
}
