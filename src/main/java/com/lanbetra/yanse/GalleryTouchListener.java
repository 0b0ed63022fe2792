/*
 * Forwards each touch on a home ad image to its gallery, so a swipe over the image still changes
 * pages. Returning false leaves the event unconsumed, so the gallery's item click still fires.
 */
package com.lanbetra.yanse;

import android.view.MotionEvent;
import android.view.View;

import com.ixranor.view.MSCGallery;

class GalleryTouchListener implements View.OnTouchListener {
	private final MSCGallery gallery;
	final HomeAdCallback homeCallback;

	GalleryTouchListener(HomeAdCallback homeCallback, MSCGallery gallery) {
		this.homeCallback = homeCallback;
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gallery.onTouchEvent(event);
		return false;
	}
}
