// Stand-in for the Testin crash reporter (com.testin), which can't be had here: it only keeps the app key; nothing is reported.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {
	private static String appKey;

	public static void init(Context context, String key, String channel) {
		appKey = key;
	}
}
