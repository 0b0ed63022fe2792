/*
 * Screen helpers that all act through AppUtils.currentActivity, which each constructor call
 * overwrites, so the most recent ViewTool decides where toasts, dialogs, intents and resource
 * lookups go. showMessage posts a ToastRunnable to the UI thread, which shows the toast and passes
 * the text to logLongMessage. That method either logs the text or saves long text through
 * JsonSaver. The other methods cover size conversion, network and phone queries, dialogs, sharing
 * and local address lookup.
 */
package com.app.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lanbetra.yanse.R;
import com.ixranor.callback.IntArrayListener;
import com.ixranor.mode.MSCShareMode;
import com.app.web.JsonSaver;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;

/**
 * 程序基本工具类
 */
public class ViewTool {
	final int maxLogLength = 3500;
	/**
	 * Created lazily by ToastRunnable and then reused, so a new message replaces the text of a
	 * visible toast instead of queueing another.
	 */
	Toast toast = null;

	public ViewTool(Activity activity) {
		AppUtils.currentActivity = activity;
	}

	public int scaleByScreen(double num) {
		// Gives a fraction of the window width, truncated toward zero; 0.5 on a 720-pixel width
		// gives 360.
		return (int) (MSCApplication.windowWidth * num);
	}

	public int dpToPx(float dipValue) {
		Activity mActivity = AppUtils.getActivity();
		final float scale = mActivity.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 11 dp at
		// density 1.5 is 16.5, plus 0.5 gives 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 处理网络请求出错的情况
	 * 
	 * @param data
	 */
	public void onNetworkError(MSCMarker data) {
		showMessage("网络不稳定");
	}

	/**
	 * 处理网络交互中出现状态码情况
	 * 
	 * @param statusCode
	 */
	public void onStatusCode(int statusCode) {
	}

	/**
	 * 监听view是否显示完毕的回调器
	 * 
	 * @param view
	 *            正在监听的view
	 * @param listener
	 *            监听器
	 */
	public void onLayoutReady(View view, IntArrayListener listener) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutSizeListener(this, view, listener));
	}

	/**
	 * 拨打电话
	 */
	public void dial(String phoneNumberString) {
		// ACTION_CALL places the call directly rather than opening the dialer, which needs the
		// call-phone permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumberString));
		AppUtils.getActivity().startActivity(intent);
	}

	/**
	 * 判断View是否为空
	 * 
	 * @param editText
	 * @return
	 */
	public boolean isEmptyText(EditText editText) {
		if (editText == null) {
			return true;
		}

		// Text made only of whitespace counts as non-empty.
		return editText.getText().toString().isEmpty();
	}

	/**
	 * 获取当前网络类型：0 无网络，1 WiFi，2 2G，3 3G，4 其他
	 * 
	 * @return
	 */
	public int getNetworkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AppUtils
				.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		if (info == null) {
			return 0;
		}

		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return 1;
		case ConnectivityManager.TYPE_MOBILE:
			// Unlisted mobile subtypes fall out of the inner switch and, like any type that is
			// neither Wi-Fi nor mobile, reach the final return 4.
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return 2;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return 3;
			}
		}

		return 4;
	}

	/**
	 * 获取当前设备手机号码
	 * 
	 * @return
	 */
	public String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) AppUtils.getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			String phoneNumber = tm.getLine1Number();
			// Removes every +86 occurrence; a null number or a refused permission throws and
			// yields an empty string.
			return phoneNumber.replaceAll("\\+86", "");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 打开应用市场
	 * 
	 */
	public void openMarket() {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id="
				+ AppUtils.getActivity().getPackageName()));
		AppUtils.getActivity().startActivity(intent);
	}

	/**
	 * 显示字符串资源
	 * 
	 * @param id
	 */
	public void showStringResource(int id) {
		String msg = AppUtils.getActivity().getResources().getString(id);
		showMessage(msg);
	}

	/**
	 * 显示Toast消息
	 * 
	 * @param msg
	 */
	public void showMessage(String msg) {
		if (msg != null && !msg.isEmpty()) {
			ToastRunnable runnable = new ToastRunnable(this, msg);
			AppUtils.getActivity().runOnUiThread(runnable);
		} else {
			Log.e("MSC", "msg信息为null或空!");
		}
	}

	/**
	 * 打印信息
	 * 
	 * @param message
	 */
	public void displayMessage(String message) {
		showMessage(message);
	}

	/**
	 * 打印log，过长时保存到本地json
	 * 
	 * @param info
	 */
	public void logLongMessage(String info) {
		if (info == null || AppUtils.getActivity() == null) {
			logWithTime("MSCViewTool", "无法正常打印");
			return;
		}

		int length = info.length();

		// Text under 3500 characters is logged with the activity's class name as the tag. Longer
		// text logs its first 50 characters and a random key from 0 to 999, and JsonSaver stores
		// the full text under that key.
		if (maxLogLength > length) {
			logWithTime(AppUtils.getActivity().getComponentName()
					.getClassName(), info);
		} else {
			Random random = new Random();
			String randomKey = random.nextInt(1000) + "";
			logWithTime(AppUtils.getActivity().getComponentName()
					.getClassName(), info.subSequence(0, 50)
					+ "log信息过长保存到了本地json:" + randomKey);
			JsonSaver.save(randomKey, info);
		}
	}

	/**
	 * 转换Object为String
	 * 
	 * @param obj
	 */
	public void logObject(Object obj) {
		if (obj == null) {
			// A null argument is replaced so that something is still logged: a default Object's
			// class-and-hash text.
			obj = new Object();
		}

		String objectString = obj.toString();
		logLongMessage(objectString);
	}

	/**
	 * 在log中记录当前时间的log信息
	 * 
	 * @param info
	 */
	public void logWithTime(String name, String info) {
		if (MSCApplication.enabled) {
			long timestamp = System.currentTimeMillis() / 1000;
			Log.d(name, timestamp + "_" + info);
		}
	}

	/**
	 * 弹出dialog
	 * 
	 * @param title
	 * @param message
	 * @param positiveFunction
	 * @param negativeFunction
	 * @param view
	 * @return
	 */
	public Dialog showDialog(String title, String message,
			DialogInterface.OnClickListener positiveFunction,
			DialogInterface.OnClickListener negativeFunction,
			View view, String[] buttons) {
		Activity activity = AppUtils.getActivity();
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		if (view != null) {
			alert.setView(view);
		}

		// An empty message is skipped, so only the view, if any, fills the body.
		if (message != null && !message.equalsIgnoreCase("")) {
			alert.setMessage(message);
		}

		alert.setTitle(title);

		// buttons[0] is read only when positiveFunction is set, and buttons[1] only when
		// negativeFunction is set.
		if (positiveFunction != null) {
			alert.setPositiveButton(buttons[0], positiveFunction);
		}

		if (negativeFunction != null) {
			alert.setNegativeButton(buttons[1], negativeFunction);
		}

		return alert.show();
	}

	/**
	 * 设置Dialog的显示状态标记
	 * 
	 * @param dialog
	 */
	public void setDialogShowing(boolean isShow, Dialog dialog) {
		try {
			// Looks up mShowing only on the direct superclass of the dialog's class; if that class
			// lacks the field, the exception is printed and nothing changes.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, isShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置Dialog是否可以取消
	 */
	public void setDialogCancelable(boolean cancelable, Dialog dialog) {
		dialog.setCancelable(cancelable);
	}

	/**
	 * 获取颜色值
	 * 
	 * @param id
	 * @return
	 */
	public int getColorValue(int id) {
		return AppUtils.getActivity().getResources().getColor(id);
	}

	/**
	 * 利用第三方分享
	 * 
	 * @param data
	 */
	public void share(MSCShareMode data) {
		// The SDK is initialised with the current activity before each share; data.url fills the
		// title link, the link and the site address, and data.info fills both the text and the
		// comment.
		ShareSDK.initSDK(AppUtils.getActivity());
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(data.title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(data.url);
		// text是分享文本
		oks.setText(data.info);
		// imagePath是图片的本地路径
		oks.setImagePath(data.imgpath);
		// url是分享的链接
		oks.setUrl(data.url);
		// comment是对这条分享的评论
		oks.setComment(data.info);
		// site是分享此内容的网站名称
		oks.setSite(AppUtils.getActivity().getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(data.url);

		oks.show(AppUtils.getActivity());
	}

	/**
	 * 获取本机的ip
	 * 
	 * @return
	 */
	public String getLocalIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();

					// Returns the first IPv4 or IPv6 address, in interface order, that is neither
					// loopback nor link-local; if none is found or the listing fails, the loopback
					// literal is returned.
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}

		return "127.0.0.1";
	}
}
