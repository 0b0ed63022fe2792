/*
 * Called by ImageUploadTask.addBitmap with each bitmap, before compression starts.
 */
package com.app.web;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmap(Bitmap bitmap);
}
