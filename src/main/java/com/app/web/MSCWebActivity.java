/*
 * Shows a page in a WebView, described by an MSCWebMode passed as the activity argument. Setup
 * happens in onResume, and only the first time. The settings are enabled, the user's auth key is
 * set as a cookie for the page URL, and then the page is loaded by POST or GET. The back key walks
 * back through the WebView history before it leaves the activity.
 */
package com.app.web;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCWebMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.util.EncodingUtils;

public class MSCWebActivity extends MSCActivity {
	WebView webView;
	MSCWebMode webMode;
	@ViewInject(id=R.id.mscwebactivity__progressbar )
	ProgressBar progressBar;

	/**
	 * Old session cookies are cleared first. Then the auth key, if the user has one, is set as
	 * given for url and synced.
	 */
	public void syncCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie(); // remove old cookies
		if(AppUtils.currentUser!=null && AppUtils.currentUser.getAuth_key()!=null)
		cookieManager.setCookie(url, AppUtils.currentUser.getAuth_key());
		CookieSyncManager.getInstance().sync();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.msc_webactivity);
		// When helper reports a network type of 0, a WebActivityCallback for this activity goes to
		// onNetworkError.
		if (helper.getNetworkType() == 0) {
			WebActivityCallback callback = new WebActivityCallback(this);
			helper.onNetworkError(callback);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// webView is assigned in onResume, which runs before any key can reach the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
 
	@Override protected void onResume() {
		super.onResume();
		// webMode is null only before the first resume, so the WebView is set up and loaded once
		// per activity instance, not each time the activity returns.
		if (webMode == null) {
			webMode = (MSCWebMode) getSerializableArg(MSCWebActivity.class);
			if (webMode == null) {
				// With no argument, an empty MSCWebMode is used.
				webMode = new MSCWebMode();
			}
			applyTitleText(webMode.title);
			webView = (WebView) findViewById(R.id.mscwebactivity_webview);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			// The geolocation database is kept in the app's private "database" directory.
			String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			webView.getSettings().setGeolocationEnabled(true);
			webView.getSettings().setGeolocationDatabasePath(dir);
			webView.getSettings().setDomStorageEnabled(true);
			webView.setWebChromeClient(new ProgressChromeClient(this));
			// Cookies are synced before loading, so the first request already carries the auth
			// key.
			syncCookies(this, webMode.url);
			helper.logLongMessage(webMode.url);
			if (webMode.url == null || webMode.url.isEmpty()) {
				webView.loadData("<body><h1>优胜劣汰</h1></body>", "text/html", "utf-8"); 
			} else { 
				if(webMode.posturlparams!=null){
					// The result of getposturl is used as the POST body, encoded as UTF-8 and sent
					// to webMode.url.
					String url = webMode.getposturl();
					helper.logLongMessage(url);
					byte[] postData = EncodingUtils.getBytes(url, "UTF-8");
					webView.postUrl(webMode.url, postData); 
				}else{
				    webView.loadUrl(webMode.url);
				}
			}
			webView.setWebViewClient(new PageLoadClient(this));
		}
	}
}
