/*
 * Forwards each touch on a flash-sale image to the gallery, so a drag that starts on the image
 * still scrolls the gallery. Returning false leaves the event unconsumed, so the image's click
 * listener still runs.
 */
package com.lanbetra.yanse;

import android.view.MotionEvent;
import android.view.View;

import com.ixranor.view.MSCGallery;

class FlashSaleTouchListener implements View.OnTouchListener {
	private final MSCGallery gallery;
	final FlashSaleCallback flashSaleCallback;

	FlashSaleTouchListener(FlashSaleCallback flashSaleCallback, MSCGallery gallery) {
		this.flashSaleCallback = flashSaleCallback;
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gallery.onTouchEvent(event);
		return false;
	}
}
