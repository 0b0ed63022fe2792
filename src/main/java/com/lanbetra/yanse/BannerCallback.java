/*
 * Fills the home banner image from the network reply and makes a tap on it open the teacher page.
 * The teacher id and picture are kept in tab.mode, and BannerClickListener reads that field when
 * the banner is tapped.
 */
package com.lanbetra.yanse;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCApplication;
import com.app.web.NetTask;

import org.json.JSONException;

class BannerCallback extends NetTask {
	final Tab_Main tab;

	BannerCallback(Tab_Main tab) {
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject succ, MSCJSONArray list) throws JSONException {
		super.dispatchResult(succ, list);
		// Each reply replaces the previous mode, so a later click uses the newest teacher id.
		tab.mode = new MSCMode();
		tab.mode.id = succ.optString("teacher_id");
		tab.mode.infoa = succ.optString("pic");
		ImageView imgView = (ImageView) tab.findViewById(R.id.id_main_zykimg);
		tab.imageLoader.display(imgView, tab.mode.infoa);
		int w = MSCApplication.windowWidth;
		// The height is the width divided by 2.9, truncated. A 1080-pixel-wide screen gives 372.
		imgView.setLayoutParams(new RelativeLayout.LayoutParams(w, (int) (w / 2.9)));
		imgView.setClickable(true);
		imgView.setOnClickListener(new BannerClickListener(this));
	}
}
