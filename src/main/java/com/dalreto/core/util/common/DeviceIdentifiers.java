/*
 * Two static id lookups, each normalised so callers never receive null: one from secure settings,
 * one from the build.
 */
package com.dalreto.core.util.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device ids read from the framework without any permission.
 */
public final class DeviceIdentifiers {

	/** Settings.Secure.ANDROID_ID, or "" when the device has none. */
	public static String getPrimaryId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** Build.SERIAL; where it is hidden ("unknown"), a UUID made from Build.FINGERPRINT. */
	public static String getSecondaryId(Context context) {
		if (Build.SERIAL != null && !Build.UNKNOWN.equals(Build.SERIAL)) {
			return Build.SERIAL;
		}
		// String.valueOf turns a null fingerprint into "null", and nameUUIDFromBytes gives the
		// same UUID for the same fingerprint on every call.
		return UUID.nameUUIDFromBytes(String.valueOf(Build.FINGERPRINT).getBytes()).toString();
	}
}
