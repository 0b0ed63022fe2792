/*
 * Shows a swipeable gallery of images taken from URLs passed in through the launching MSCMode. The
 * mode's objs field must hold a String array, which gives one page per URL. Its type field is the
 * index selected first.
 */
package com.lanbetra;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lanbetra.yanse.R;
import com.ixranor.adapter.AdGalleryAdapter;
import com.ixranor.mode.Admode;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;
import com.ixranor.view.MSCGallery;

public class MSCShowBitMapUrls extends MSCActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mscshowbitmapurls);
		applyTitleText("");
		MSCMode mmode = (MSCMode) getSerializableArg(MSCShowBitMapUrls.class);
		String[] urls = (String[]) mmode.objs;
		Admode[] adModes = new Admode[urls.length];
		for (int i = 0; i < adModes.length; i++) {
			adModes[i] = new Admode();
			ImageView iv = new ImageView(activity);
			iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
			iv.setBackgroundColor(helper.getColorValue(R.color.white));
			// Each page is a full-size ImageView with a white background that imageLoader fills
			// from its URL.
			imageLoader.display(iv, urls[i]);

			adModes[i].layout = iv;
		}
		MSCGallery gallery = (MSCGallery) findViewById(R.id.msc_gallery);
		gallery.dotsLayoutId = R.id.msc_gallery_linearlayout;
		gallery.setAdapter(new AdGalleryAdapter(gallery, adModes));
		// For example, with three URLs and type 2, the gallery opens on the third image.
		gallery.setSelection(mmode.type);
	}

}
