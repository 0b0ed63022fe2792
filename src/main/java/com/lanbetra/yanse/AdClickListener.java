/*
 * Opens a web page for the home ad the user taps. The ad's web data, built by HomeAdCallback, is
 * handed to MSCWebActivity through the tab.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.Admode;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.view.MSCGallery;
import com.app.web.MSCWebActivity;

class AdClickListener implements AdapterView.OnItemClickListener {
	private final MSCGallery gallery;
	final HomeAdCallback homeCallback;

	AdClickListener(HomeAdCallback homeCallback, MSCGallery gallery) {
		this.homeCallback = homeCallback;
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The gallery's selected item is read, not the clicked position. Its object must be the
		// MSCWebMode that HomeAdCallback stored.
		MSCWebMode mode = (MSCWebMode) ((Admode) gallery.getSelectedItem()).object;
		homeCallback.tab.startWithData(MSCWebActivity.class, mode);
	}
}
