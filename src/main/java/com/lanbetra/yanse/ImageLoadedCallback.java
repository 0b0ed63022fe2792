/*
 * Adds each picked image to the answer screen's image strip: it inflates a thumbnail cell, shows
 * the bitmap at 45dp inside a 49dp cell, and attaches a RemoveImageClick so that tapping the cell
 * removes it.
 */
package com.lanbetra.yanse;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.web.BitmapCallback;

/**
 * 
 * 图片加载成功回调
 * 
 */
class ImageLoadedCallback implements BitmapCallback {

	final Ti_HuiDa owner;

	ImageLoadedCallback(Ti_HuiDa owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onBitmap(Bitmap bitmap) {
		RelativeLayout child = (RelativeLayout) owner.inflater.inflate(
				R.layout.inflater_tiwenlayout, null);
		ImageView img = (ImageView) child.findViewById(R.id.ind_tiwen_childimg);
		img.setLayoutParams(new RelativeLayout.LayoutParams(
				owner.helper.dpToPx(45), owner.helper.dpToPx(45)));
		img.setImageBitmap(bitmap);
		// The tag is the child count before adding; with one child present the new image gets tag 1.
		child.setTag(owner.addImgLayout.getChildCount());
		// RemoveImageClick finds this cell by its current index in the layout, not by the tag set
		// above.
		child.setOnClickListener(new RemoveImageClick(this, child));
		child.setLayoutParams(new ViewGroup.LayoutParams(
				owner.helper.dpToPx(49), owner.helper.dpToPx(49)));
		owner.addImgLayout.addView(child);

	}

}
