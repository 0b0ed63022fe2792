package com.dalreto.core.record;

public final class DeviceRecord {
	private String primaryId = "";
	private String secondaryId = "";
	private String deviceKey = "";
	private String content = "";
	private long timestamp = 0L;
	private long checksum = 0L;

	final long getTimestamp() {
		return this.timestamp;
	}

	final void setChecksum(long paramLong) {
		this.checksum = paramLong;
	}

	final void setPrimaryId(String paramString) {
		this.primaryId = paramString;
	}

	public final String getPrimaryId() {
		return this.primaryId;
	}

	final void setTimestamp(long paramLong) {
		this.timestamp = paramLong;
	}

	final void setSecondaryId(String paramString) {
		this.secondaryId = paramString;
	}

	public final String getSecondaryId() {
		return this.secondaryId;
	}

	final void setDeviceKey(String paramString) {
		this.deviceKey = paramString;
	}

	public final String getDeviceKey() {
		return this.deviceKey;
	}

	final void setContent(String paramString) {
		this.content = paramString;
	}

	public final String getContent() {
		return this.content;
	}
}
