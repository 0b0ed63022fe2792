/*
 * Holds one name/value pair with its separators built in: the key is stored as "&name" and the
 * value as "=value". toString and toPlainString give "&name=value" for URLs, while getName,
 * getValue and toPairString strip the separators for form bodies and logs.
 */
package com.app.web;

import android.widget.TextView;

import java.io.Serializable;

import org.apache.http.NameValuePair;

/**
 * 定义数据结构
 */
public class QueryParam implements Serializable,NameValuePair
{
	public String key;
	public String value;
	public boolean skipEncode;
	public String pairSeparator = "&";
	public String valueSeparator = "=";

	public QueryParam(String _key, String _value)
	{
		key = pairSeparator+_key;
		value = valueSeparator+_value;
	}

	/**
	 * Example: QueryParam("page", 2) stores "&page" and "=2", so toPlainString returns "&page=2"
	 * and toPairString returns "page=2&".
	 */
	public QueryParam(String _key, int _value)
	{
		key = pairSeparator+_key;
		value = valueSeparator+_value;
	}

	public QueryParam(String _key, TextView tx)
	{
		
		key = pairSeparator + _key;
		value = valueSeparator +tx.getText().toString();
	}

	public QueryParam(String _key, Object value)
	{
		key = pairSeparator+_key;
		// A null value throws NullPointerException here.
		this.value = valueSeparator+value.toString();
	}

	// 返回 "&key=value"
	public String toPlainString()
	{
		return toString();
	}

	// 返回 "key=value&"
	public String toPairString()
	{
		return getName()+"="+getValue()+"&";
	}

	@Override
	public String getName()
	{
		// replaceAll removes every "&", including any inside the name itself, while getValue
		// removes only the first "=".
		return key.replaceAll(pairSeparator, "");
	}

	@Override
	public String getValue()
	{
		return value.replaceFirst(valueSeparator, "");
	}

	@Override
	public String toString()
	{
		return key + value;
	}
}
