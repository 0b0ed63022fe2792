/*
 * Keeps the MSCWebActivity it was built with and adds no behavior.
 */
package com.app.web;

import com.app.tool.MSCMarker;

class WebActivityCallback implements MSCMarker
{
	final MSCWebActivity activity;

	WebActivityCallback(MSCWebActivity activity)
	{
		this.activity = activity;
	}
}
