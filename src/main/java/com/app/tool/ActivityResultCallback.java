/*
 * Base for callbacks that receive a page's returned MSCMode; MSCActivity sets requestCode and
 * resultKey before it launches the page.
 */
package com.app.tool;

import com.ixranor.mode.MSCMode;

/**
 * 页面跳转结果的一个基类
 *
 */
public abstract class ActivityResultCallback {
	final MSCActivity activity;
	public ActivityResultCallback(MSCActivity activity) {
		super();
		this.activity = activity;
	}

	public String resultKey;
	public int requestCode;

	public abstract void onResult(MSCMode result);
}
