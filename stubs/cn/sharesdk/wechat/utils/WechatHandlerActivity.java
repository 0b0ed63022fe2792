// Stand-in for ShareSDK's (cn.sharesdk) WeChat callback screen, which can't be had here; no WeChat client sends it anything.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
	/** A request the WeChat client sent to this app. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** A message the WeChat client asks this app to show. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
