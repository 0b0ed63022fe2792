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
			if (super.optJSONArray(index) == null)
				return new SafeJsonArray();
			return new SafeJsonArray(super.optJSONArray(index));

		} catch (JSONException e)
		{
			e.printStackTrace();
			return new SafeJsonArray();
		}

	}

	public SafeJsonObject getStrictObject(int key) throws JSONException
	{
		return new SafeJsonObject(super.getJSONObject(key));
	}

	@Override
	public JSONObject getJSONObject(int key) throws JSONException
	{
		return getStrictObject(key);
	}

	public SafeJsonObject optSafeObject(int key)
	{
		try
		{
			if (key >= length())
				return new SafeJsonObject();
			if (isNull(key) || super.optJSONObject(key) == null)
			{
				return new SafeJsonObject();
			} else
				return new SafeJsonObject(super.optJSONObject(key));
		} catch (JSONException e)
		{
			e.printStackTrace();
			return new SafeJsonObject();
		}

	}

	@Override
	public JSONObject optJSONObject(int key)
	{
		return optSafeObject(key);
	}

	@Override
	public String optString(int index)
	{
		return length() > index ? super.optString(index) : "";
	}

}
