// Stand-in for ShareSDK (cn.sharesdk), the social share SDK, which can't be had here; nothing is set up or sent.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
		// Nothing to set up: no share service is reached.
	}
}
