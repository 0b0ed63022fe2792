/*
 * Opens MSCShowBitMapUrls for a tapped thumbnail. The whole URL array goes in objs and the tapped
 * position in type, so every image is passed, not just the three shown.
 */
package com.lanbetra.yanse.question;

import android.view.View;

import com.lanbetra.MSCShowBitMapUrls;
import com.ixranor.mode.MSCMode;

/**
 * 图片点击
 */
class ImageClickListener implements View.OnClickListener {
	final QuestionItemView question;
	private final String[] images;
	private final int index;

	ImageClickListener(QuestionItemView questionItemView,String[] imgs,int index) {
		question = questionItemView;
		images=imgs;
		this.index=index;
	}

	@Override
	public void onClick(View v) {
		MSCMode mode = new MSCMode();
		mode.objs = images;
		mode.type = index;
		question.activity.startWithData(MSCShowBitMapUrls.class, mode);
	}
}
