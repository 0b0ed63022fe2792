/*
 * Wraps an image URL as a bitmap display config for the afinal loader, with no animation and a
 * square target size taken from the current activity's screen width. The URL string is what
 * toString and length expose, and a static helper picks a gender icon for an ImageView.
 */
package com.ixranor.mode;

import android.widget.ImageView;

import com.lanbetra.yanse.R;
import com.app.tool.AppUtils;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

@SuppressWarnings("deprecation")
public class MSCImgUrl extends BitmapDisplayConfig {
	public String img;
	public int imgtype;

	public MSCImgUrl(String url) {
		super();
		img = url;
		this.imgtype = 1;
		setAnimation(null);
		setAnimationType(1);
		// screenWidth is in pixels. Bitmaps get a square of half that: 1080 wide gives
		// 540 by 540. Needs a non-null current activity.
		int screenWidth = AppUtils.currentActivity.getResources().getDisplayMetrics().widthPixels;
		int side = (int) Math.floor(screenWidth / 2);
		setBitmapHeight(side);
		setBitmapWidth(side);
	}

	/**
	 * Only "1", in any case, selects the man drawable; any other value, empty included, selects
	 * woman, and a null sex throws NullPointerException.
	 */
	public static final void showSex(ImageView v, String sex) {
		if (sex.equalsIgnoreCase("1")) {
			v.setBackgroundResource(R.drawable.man);
		} else {
			v.setBackgroundResource(R.drawable.woman);

		}
	}
	
	public String getImg() {
		return img;
	}

	/**
	 * Measures the URL through toString, so a null img makes this throw NullPointerException.
	 */
	public int length() {
		return toString().length();
	}

	public void setImg(String img) {
		this.img = img;
	}

	@Override
	public String toString() {
		return img;
	}

}
