// Stand-in for the WeChat Pay SDK (com.weixin), which can't be had here: no payment is made; the order is only logged.
package com.weixin.paydemo;

import android.app.Activity;
import android.util.Log;

public class WeChatPayHelper {
	public WeChatPayHelper(Activity activity) {
	}

	public void submitOrder(String totalFee, String body, String clientIp, String outTradeNo, String notifyUrl) {
		Log.i("WeChatPayHelper", "not paid (no WeChat Pay here): " + outTradeNo + " " + totalFee + " " + body + " "
				+ clientIp + " " + notifyUrl);
	}
}
