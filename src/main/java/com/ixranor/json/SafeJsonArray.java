/*
 * Extends the org.json array so nested lookups never hand back null or plain JSON types. The
 * overridden get and opt accessors route to the optSafe and getStrict methods, which wrap each
 * nested value in a new SafeJsonArray or SafeJsonObject. Callers can therefore chain lookups on
 * missing or mistyped elements without null checks.
 */
package com.ixranor.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonArray extends JSONArray
{
	public SafeJsonArray()
	{
		super();
	}

	public SafeJsonArray(JSONArray array) throws JSONException
	{
		// Copies by serializing the source and reparsing it, so the new array does not share
		// element containers with the source.
		super(array.toString());
	}

	@Override
	public JSONArray optJSONArray(int index)
	{
		return optSafeArray(index);
	}

	public SafeJsonArray optSafeArray(int index)
	{
		try
		{
			// A missing index or an element that is not an array yields an empty array rather than
			// null.
			if (super.optJSONArray(index) == null)
				return new SafeJsonArray();
			return new SafeJsonArray(super.optJSONArray(index));

		} catch (JSONException e)
		{
			e.printStackTrace();
			return new SafeJsonArray();
		}

	}

	public SafeJsonObject getStrictObject(int index) throws JSONException
	{
		return new SafeJsonObject(super.getJSONObject(index));
	}

	@Override
	public JSONObject getJSONObject(int index) throws JSONException
	{
		return getStrictObject(index);
	}

	public SafeJsonObject optSafeObject(int index)
	{
		try
		{
			// An index at or past the end returns an empty object before any lookup is attempted.
			if (index >= length())
				return new SafeJsonObject();
			if (isNull(index) || super.optJSONObject(index) == null)
			{
				return new SafeJsonObject();
			} else
				return new SafeJsonObject(super.optJSONObject(index));
		} catch (JSONException e)
		{
			e.printStackTrace();
			return new SafeJsonObject();
		}

	}

	@Override
	public JSONObject optJSONObject(int index)
	{
		return optSafeObject(index);
	}

	@Override
	public String optString(int index)
	{
		// An index at or beyond length returns an empty string.
		return length() > index ? super.optString(index) : "";
	}

}
