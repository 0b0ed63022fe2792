/*
 * Sets inBody after the base constructor, so getBodyParams picks it up and URL building skips it.
 */
package com.ixranor.net;

/**
 * A parameter sent in the request body instead of the query string.
 */
public class FormParam extends NameValueParam
	{

		public FormParam(String name, String value)
			{
				super(name, value);
				inBody = true;
			}
	}
