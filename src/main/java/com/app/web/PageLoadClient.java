/*
 * WebView client that loads every link URL into the same view and returns true, so the link is not
 * handed to another app.
 */
package com.app.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient
{
	final MSCWebActivity activity;

	PageLoadClient(MSCWebActivity activity)
	{
		this.activity = activity;
	}

	/** Links load inside the WebView, so the back key can walk its history. */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}

}
