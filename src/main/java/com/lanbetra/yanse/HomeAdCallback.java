/*
 * Builds the auto-scrolling home ad gallery from the reply. Each entry becomes one full-size
 * image. Its Admode also carries an MSCWebMode holding the entry's title, with the entry's info
 * field as the URL, and AdClickListener later opens that web data. Each image forwards touches to
 * the gallery through GalleryTouchListener, so a swipe over it still pages.
 */
package com.lanbetra.yanse;

import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixranor.adapter.AdGalleryAdapter;
import com.ixranor.mode.Admode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.view.MSCGallery;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

class HomeAdCallback extends NetTask {
	final Tab_Main tab;

	HomeAdCallback(Tab_Main tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject succ, MSCJSONArray list)
			throws JSONException {
		super.dispatchResult(succ, list);

		MSCGallery gallery = (MSCGallery) tab.findViewById(R.id.id_main_gallery);
		// There is one page per entry, so an empty list gives an empty gallery.
		Admode[] modes = new Admode[list.length()];
		for (int i = 0; i < modes.length; i++) {

			modes[i] = new Admode();
			ImageView image = new ImageView(tab.activity);
			// FIT_XY stretches the picture to fill the page and ignores its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			Gallery.LayoutParams lps = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
			image.setLayoutParams(lps);
			MSCJSONObject entry = list.optJSONObject(i);
			MSCWebMode webMode = new MSCWebMode();
			webMode.title = entry.optString("title");
			webMode.url = entry.optString("info");
			tab.imageLoader.display(image, entry.getString("img"));
			image.setOnTouchListener(new GalleryTouchListener(this, gallery));
			modes[i].layout = image;
			modes[i].object = webMode;
		}

		// The gallery's width matches its parent, and its height comes from the helper scaling the
		// fixed ratio to the screen.
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				tab.helper.scaleByScreen(0.390625));
		gallery.setLayoutParams(lps);
		gallery.dotsLayoutId = R.id.id_main_gallerybomlayout;
		AdGalleryAdapter adapter = new AdGalleryAdapter(gallery, modes);
		// Auto-scroll is turned on here only; the flash-sale gallery does not set it.
		adapter.setAutoScroll(true);
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(new AdClickListener(this, gallery));
	}
}
