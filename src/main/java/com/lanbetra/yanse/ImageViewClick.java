/*
 * Opens the full-size image viewer: it copies the info string of every model in the list into an
 * array and passes it, with the tapped position in the type field, to MSCShowBitMapUrls.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.MSCShowBitMapUrls;
import com.ixranor.mode.MSCMode;

import java.util.List;

/**
 * 
 * 单个图片点击事件：弹出大图
 * 
 * 
 */
class ImageViewClick implements View.OnClickListener {

	final KeChengAdapter host;

	private final List list;

	private final int position;

	ImageViewClick(KeChengAdapter host, List list, int position) {
		super();
		this.host = host;
		this.list = list;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		MSCMode mode = new MSCMode();
		String[] imgs = new String[list.size()];
		for (int i = 0; i < imgs.length; i++) {
			// Each list element must be an MSCMode, or this cast throws.
			imgs[i] = ((MSCMode) list.get(i)).info;
		}
		mode.objs = imgs;
		mode.type = position;
		// The given position is passed along unchanged to MSCShowBitMapUrls.
		host.owner.item.startWithData(MSCShowBitMapUrls.class, mode);
	}
}
