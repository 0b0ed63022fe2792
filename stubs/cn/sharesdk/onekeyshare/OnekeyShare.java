// Stand-in for ShareSDK's (cn.sharesdk) one-key share panel, which can't be had here.
// show() only shows the title, text and link in a dialog; nothing is sent.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void disableSSOWhenAuthorize() {
		// No authorization takes place.
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		// Not shown.
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		// Not shown.
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		// Not shown.
	}

	public void setSite(String site) {
		// Not shown.
	}

	public void setSiteUrl(String siteUrl) {
		// Not shown.
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text + "\n" + url)
				.setPositiveButton("确定", null).show();
	}
}
