/*
 * Connects a WebView's chrome events to MSCWebActivity: load progress drives the activity's
 * progressBar, and geolocation requests ask the user through a dialog that shows the requesting
 * origin.
 */
package com.app.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
	final MSCWebActivity activity;

	ProgressChromeClient(MSCWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback)
	{
		// OK grants the origin; Cancel or dismissing the dialog denies it. The last argument,
		// false, means the answer is not kept for later requests.
		new AlertDialog.Builder(activity)
				.setMessage(origin)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						callback.invoke(origin, false, false);
					}
				})
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// newProgress runs from 0 to 100, the same range the progress bar is driven with.
		activity.progressBar.setProgress(newProgress);
	}

}
