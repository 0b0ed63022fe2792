package com.dalreto.core.util.common;

import android.util.Base64;

public final class Base64Codec {

	/** flags as in android.util.Base64, e.g. 2 = NO_WRAP. */
	public static String encodeToString(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}
}
