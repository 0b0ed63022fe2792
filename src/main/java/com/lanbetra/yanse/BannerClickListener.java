/*
 * Opens Teacher_Item for the banner's teacher. The id is read from the tab's mode at click time,
 * so it follows the latest banner reply.
 */
package com.lanbetra.yanse;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerCallback bannerCallback;

	BannerClickListener(BannerCallback bannerCallback) {
		this.bannerCallback = bannerCallback;
	}

	@Override
	public void onClick(View v) {
		bannerCallback.tab.startWithData(Teacher_Item.class, bannerCallback.tab.mode.getId());
	}
}
