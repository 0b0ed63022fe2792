/*
 * Wraps org.json objects for server replies, so reads return MSC wrapper types or empty defaults
 * instead of null. Strings have a literal "null" blanked and pass through Html.fromHtml, and
 * envelope helpers read "code", "msg" and the "result" payload. Static helpers parse text only
 * tentatively and compare two JSON trees key by key. mscIsok opens the User_Loading screen on code
 * 2 and records that in an instance flag, so later checks on the same object return false without
 * opening it again.
 */
package com.ixranor.mode;

import android.content.Intent;
import android.text.Html;

import com.lanbetra.User_Loading;
import com.app.tool.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MSCJSONObject extends JSONObject {
	public static final String	resultmodekey	= "result";

	public MSCJSONObject() {
		super();
	}

	public MSCJSONObject(JSONObject copyFrom) throws JSONException {
		super(copyFrom.toString());
	}
	
	public MSCJSONObject(String json) throws JSONException {
		super(json.toString());
	}

	/**
	 * Returns the parsed object only when its serialized form is longer than two characters, so
	 * "{}" gives null, as does text that fails to parse.
	 */
	public static final MSCJSONObject checkIsJson(String json) {
		MSCJSONObject parsed = null;
		try {
			parsed = new MSCJSONObject(json);
			if (parsed.toString().length() > 2) {
				return parsed;
			}
		} catch (JSONException e) {
		}
		return null;
	}

	public static final MSCJSONArray checkIsJsonArray(String json) {
		MSCJSONArray parsed = null;
		try {
			parsed = new MSCJSONArray(json);
			if (parsed.toString().length() > 2) {
				return parsed;
			}
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * Arrays of different length differ at once; otherwise elements are compared pairwise through
	 * isSameJson, read with optJSONObject, and the result is false if any pair differs.
	 */
	public static final boolean isSameJsonArray(MSCJSONArray first, MSCJSONArray second) {
		boolean same = true;
		final int firstLength = first.length();
		final int secondLength = second.length();
		if (firstLength != secondLength) {
			return false;
		}
		for (int i = 0; i < first.length(); i++) {
			if (!isSameJson(first.optJSONObject(i), second.optJSONObject(i))) {
				same = false;
			}
		}
		return same;
	}

	/**
	 * 判断两个数据结构 是否完全属性相同值也相同
	 * 
	 * @param first 对象1
	 * @param second 对象2
	 * @return 两个对象是否相同,只要有一点不同,就返回false
	 */
	public static final boolean isSameJson(MSCJSONObject first, MSCJSONObject second) {
		// Unequal serialized lengths reject at once. Equal lengths still need the per-key check:
		// each of first's keys must be in second with the same value.
		final int firstLength = first.toString().length();
		final int secondLength = second.toString().length();
		if (firstLength != secondLength) {
			return false;
		}
		Iterator<String> keys = first.keys();
		while (keys.hasNext()) {
			final String key = keys.next();
			final String firstValue = first.optString(key);
			final String secondValue = second.optString(key);
			// Values are compared as text from optString: when both sides parse as objects or both
			// as arrays they are compared recursively, and any other pair must be exactly equal
			// and the key must exist in second.
			if ((checkIsJson(firstValue) != null)
					&& (checkIsJson(secondValue) != null)) {
				if (!isSameJson(checkIsJson(firstValue), checkIsJson(secondValue))) {
					return false;
				}
			} else if ((checkIsJsonArray(firstValue) != null)
					&& (checkIsJsonArray(secondValue) != null)) {
				if (!isSameJsonArray(checkIsJsonArray(firstValue), checkIsJsonArray(secondValue))) {
					return false;
				}
			} else if (!second.has(key) || !firstValue.equals(secondValue)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Set by mscIsok once it has opened the User_Loading screen, after which mscIsok on this
	 * object always returns false.
	 */
	boolean						isgoloading	= false;
	private String				mscurlkey;

	public boolean containsKey(String key) {
		return has(key);
	}
	
	@Override
	public MSCJSONArray getJSONArray(String name) throws JSONException {
		return new MSCJSONArray(super.getJSONArray(name));
	}
	
	@Override
	public MSCJSONObject getJSONObject(String key) throws JSONException {
		return new MSCJSONObject(super.getJSONObject(key));
	}

	public String getMscurlkey() {
		return mscurlkey;
	}
	
	/**
	 * Unlike optString, a missing key still throws JSONException here; a "null" string in any case
	 * becomes "".
	 */
	@Override
	public String getString(String name) throws JSONException {
		String jstring = super.getString(name);
		if (jstring == null || jstring.equalsIgnoreCase("null")) {
			return "";
		}
		jstring = Html.fromHtml(jstring).toString();
		return jstring;
	}
	
	/***
	 * 读取返回的消息内容
	 */
	public String mscGetMsg() {
		return optString("msg");
	}
	
	/**
	 * Returns the "result" object, or an empty object when the key is missing, JSON null or not an
	 * object, since the optJSONObject override already substitutes an empty one.
	 */
	public MSCJSONObject mscGetTrueJson() {
		MSCJSONObject json = null;
		if (!isNull(MSCJSONObject.resultmodekey)) {
			try {
				json = optJSONObject(MSCJSONObject.resultmodekey);
			} catch (Exception e) {
				json = new MSCJSONObject();
			}
		} else {
			json = new MSCJSONObject();
		}
		return json;
	}
	
	public MSCJSONArray mscGetTrueJsonArray() {
		MSCJSONArray json = null;
		if (!isNull(MSCJSONObject.resultmodekey)) {
			try {
				json = optJSONArray(MSCJSONObject.resultmodekey);
			} catch (Exception e) {
				json = new MSCJSONArray();
			}
		} else {
			json = new MSCJSONArray();
		}
		return json;
	}
	
	/***
	 * 判断本次请求是否是有效内容
	 */
	public boolean mscIsok() {
		boolean isok = false;
		if (isgoloading) {
			return isok;
		}
		// optInt gives 0 for a missing code, so only code 1 counts as success; code 2 opens the
		// User_Loading screen from the current activity and sets the flag that blocks a second
		// redirect.
		if (optInt("code") == 2) {
			final Intent intent = new Intent(AppUtils.currentActivity, User_Loading.class);
			AppUtils.currentActivity.startActivity(intent);
			isgoloading = true;
		} else if (optInt("code") == 1) {
			isok = true;
		}
		return isok;
	}
	
	/**
	 * Reads the value as text and rounds it to one decimal through AppUtils.roundToDecimal; a
	 * missing key gives 0, and text that is not a number makes Float.valueOf throw
	 * NumberFormatException.
	 */
	public float optFloat(String key) {
		String jstring = super.optString(key);
		if (jstring == null || jstring.length() <= 0) {
			return 0;
		} else {
			return (float) AppUtils.roundToDecimal(1, Float.valueOf(jstring));
		}
	}
	
	/**
	 * A missing key, JSON null or a value that is not an array gives an empty array.
	 */
	@Override
	public MSCJSONArray optJSONArray(String name) {
		MSCJSONArray array = null;
		// isNull is true both for a missing key and for JSON null, so both give an empty array.
		if (isNull(name)) {
			array = new MSCJSONArray();
		} else {
			try {
				array = super.optJSONArray(name) == null ? new MSCJSONArray() : new MSCJSONArray(super.optJSONArray(name));
			} catch (JSONException e) {
				e.printStackTrace();
				array = new MSCJSONArray();
			}
		}
		return array;
	}
	
	@Override
	public MSCJSONObject optJSONObject(String key) {
		MSCJSONObject object = null;
		try {
			object = super.optJSONObject(key) == null ? new MSCJSONObject() : new MSCJSONObject(super.optJSONObject(key));
		} catch (JSONException e) {
			e.printStackTrace();
			object = new MSCJSONObject();

		}
		return object;
	}

	/**
	 * 读取服务器返回的是否标示,如果json="1"则认识是true
	 * 
	 * @return 是否
	 */
	public boolean optMscBoolean(String key) {
		// Only "1" counts as true; "true", "0" or a missing key give false.
		return optString(key).equalsIgnoreCase("1");
	}

	@Override
	public String optString(String key) {
		// Missing keys, JSON null and the text "null" in any case all give ""; other text passes
		// through Html.fromHtml, so "a&amp;b" reads as "a&b".
		if (isNull(key)) {
			return "";
		}
		String jstring = super.optString(key);
		if (jstring == null || jstring.equalsIgnoreCase("null")) {
			return "";
		}
		jstring = Html.fromHtml(jstring).toString();
		return jstring;
	}

	/**
	 * 日期格式化: 将T替换为空格, 并去掉最后一个小数点及其后的部分
	 */
	@Deprecated
	public String optStringTodata(String key) {
		// Trace for "1T2.5": every T becomes a space, giving "1 2.5", then the loop finds the last
		// '.' before the final character and cuts there, giving "1 2". A '.' in the last position
		// is never checked, and a missing key gives "".
		String jstring = super.optString(key);
		if (jstring.equalsIgnoreCase("null")) {
			return "";
		}
		jstring = jstring.replaceAll("T", " ");
		try {
			int len = jstring.length();
			for (int i = 0; i < jstring.length() - 1; i++) {
				if (jstring.substring(i, i + 1).equalsIgnoreCase(".")) {
					len = i;
				}
			}
			return jstring.substring(0, len);
		} catch (Exception e) {
			return jstring;
		}
	}

	/**
	 * Stores the key both in the field and as a "mscurlkey" entry, so it also appears in toString
	 * output and in isSameJson length checks.
	 */
	public void setMscurlkey(String mscurlkey) {
		this.mscurlkey = mscurlkey;
		try {
			this.put("mscurlkey", mscurlkey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
