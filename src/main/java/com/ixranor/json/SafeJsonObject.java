/*
 * Extends the org.json object so nested objects and arrays come back as SafeJsonObject and
 * SafeJsonArray copies, and string reads come back HTML-decoded with "null" mapped to an empty
 * string. It also reads the server's reply envelope. isSuccess tests whether the "code" field
 * equals 1, and getResultObject and getResultArray read the "result" member, falling back to empty
 * containers.
 */
package com.ixranor.json;

import android.text.Html;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject
{
	public SafeJsonObject(String jsonstr) throws JSONException
	{
		super(jsonstr.toString());
	}

	public SafeJsonObject()
	{
		super();
	}

	public SafeJsonObject(JSONObject copyFrom) throws JSONException
	{
		super(copyFrom.toString());
	}

	@Override
	public JSONArray getJSONArray(String key) throws JSONException
	{
		return getSafeArray(key);
	}

	public SafeJsonArray getSafeArray(String key) throws JSONException
	{
		// A missing key still throws JSONException from super. A present array is copied by
		// reparsing its text.
		return new SafeJsonArray(super.getJSONArray(key));
	}

	@Override
	public JSONObject getJSONObject(String key) throws JSONException
	{
		return getStrictObject(key);
	}

	/**
	 * Returns the value with HTML entities decoded; a missing or "null" value
	 * becomes an empty string.
	 */
	@Override
	public String getString(String name) throws JSONException
	{
		String toret = super.getString(name);
		if (toret != null && !toret.equalsIgnoreCase("null"))
		{
			toret = Html.fromHtml(toret).toString();
		} else
		{
			toret = "";
		}
		return toret;
	}

	public SafeJsonObject getStrictObject(String key) throws JSONException
	{
		return new SafeJsonObject(super.getJSONObject(key));
	}

	@Override
	public JSONArray optJSONArray(String key)
	{
		return optSafeArray(key);
	}

	public SafeJsonArray optSafeArray(String key)
	{
		// isNull is true both for a missing key and for an explicit JSON null, and both give an
		// empty array.
		if (isNull(key))
		{

			return new SafeJsonArray();
		} else
		{

			try
			{
				if (super.optJSONArray(key) == null)
					return new SafeJsonArray();
				return new SafeJsonArray(super.optJSONArray(key));

			} catch (JSONException e)
			{
				e.printStackTrace();
				return new SafeJsonArray();
			}
		}
	}

	public SafeJsonObject optSafeObject(String key)
	{
		try
		{
			// A missing key, or a value that is not an object, yields an empty object instead of
			// null.
			if (super.optJSONObject(key) == null)
				return new SafeJsonObject();
			return new SafeJsonObject(super.optJSONObject(key));
		} catch (JSONException e)
		{
			e.printStackTrace();
			return new SafeJsonObject();
		}

	}

	@Override
	public JSONObject optJSONObject(String key)
	{
		return optSafeObject(key);
	}

	@Override
	public String optString(String name)
	{
		// A missing key or JSON null gives "". Otherwise the literal text "null" in any letter
		// case also becomes "", and other text is HTML-decoded, so "a&amp;b" returns "a&b".
		if (isNull(name))
		{
			return "";
		} else
		{
			String toret = super.optString(name);
			if (toret != null && !toret.equalsIgnoreCase("null"))
			{
				toret = Html.fromHtml(toret).toString();

			} else
			{
				toret = "";
			}
			return toret;
		}

	}

	public SafeJsonArray getResultArray()
	{
		if (isNull("result"))
		{
			return new SafeJsonArray();
		} else
		{

			try
			{
				// If "result" holds an object rather than an array, optSafeArray returns an empty
				// array.
				return optSafeArray("result");

			} catch (Exception e)
			{
				return new SafeJsonArray();
			}
		}
	}

	/**
	 * When true, isSuccess reports false whatever "code" holds.
	 */
	boolean invalid = false;

	public boolean isSuccess()
	{
		// optInt gives 0 for a missing or non-numeric code, so such replies count as failures.
		return invalid ? false : (optInt("code") == 1);
	}

	public SafeJsonObject getResultObject()
	{
		if (isNull("result"))
		{
			return new SafeJsonObject();
		} else
		{

			try
			{
				// A "result" that is an array rather than an object gives an empty object here.
				return optSafeObject("result");

			} catch (Exception e)
			{
				return new SafeJsonObject();
			}
		}
	}

}
