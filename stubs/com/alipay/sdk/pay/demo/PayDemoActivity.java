// Stand-in for the Alipay payment SDK (com.alipay), which can't be had here: no payment is made.
// pay() answers "6001" (the user cancelled) unless a test has called setNextResultStatus.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class PayDemoActivity {
	private static final int SDK_PAY_FLAG = 1;

	private static volatile String nextResultStatus;

	/** Receives the pay result: what 1, obj the result string. */
	public Handler mHandler;

	public PayDemoActivity(Activity activity) {
	}

	/** For tests only: the status the next pay() answers, once. */
	public static void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	/** The order text in the form of the Alipay order string. */
	public String getOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
		return "out_trade_no=\"" + outTradeNo + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\"" + "&notify_url=\"" + notifyUrl + "\""
				+ "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\"" + "&_input_charset=\"utf-8\"";
	}

	/** Answers on a background thread, as the SDK does. */
	public void pay(final String orderInfo) {
		final String status = nextResultStatus != null ? nextResultStatus : "6001";
		nextResultStatus = null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String memo = "9000".equals(status) ? "" : "用户中途取消";
				String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
				mHandler.sendMessage(msg);
			}
		}).start();
	}
}
