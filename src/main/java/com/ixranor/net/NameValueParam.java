/*
 * Holds one request parameter as prefixed strings. The name is stored with a leading "&" and the
 * value with a leading "=", so toString yields a ready query fragment such as "&page=1". getName
 * and getValue strip those prefixes for HTTP form encoding. toFormPart builds "page=1&" for sign
 * strings.
 */
package com.ixranor.net;

import java.io.Serializable;

import org.apache.http.NameValuePair;

public class NameValueParam implements Serializable, NameValuePair
	{

		public boolean inBody;

		public String ampersand = "&";
		public String equals = "=";

		public String prefixedName;

		public String rawValue;

		public NameValueParam(String name, String value)
			{
				prefixedName = new StringBuilder().append(ampersand).append(name).toString();
				rawValue = new StringBuilder().append(equals).append(value).toString();
			}

		public String toQueryString()
			{
				return this.toString();
			}

		public String toFormPart()
			{
				StringBuilder sb = new StringBuilder().append(this.getName()).append("=");
				sb.append(this.getValue()).append("&");
				return sb.toString();
			}

		@Override
		public String getName()
			{

				// Removes every "&" in the stored name, including any that were part of the name
				// itself.
				return prefixedName.replaceAll(ampersand, "");
			}

		@Override
		public String getValue()
			{
				// strip only the leading "=" prefix so values containing "=" survive
				return rawValue.substring(equals.length());
			}

		@Override
		public String toString()
			{
				return new StringBuilder().append(prefixedName).append(rawValue).toString();
			}

	}
