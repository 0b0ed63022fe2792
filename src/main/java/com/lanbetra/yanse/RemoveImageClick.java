package com.lanbetra.yanse;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 
 * 点击已添加的图片，将其移除
 * 
 */
class RemoveImageClick implements View.OnClickListener {

	final ImageLoadedCallback owner;

	private final RelativeLayout layout;

	RemoveImageClick(ImageLoadedCallback callback,
			RelativeLayout layout) {
		owner = callback;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The first child of the layout is not a photo, so child index minus one is the file index.
		int index = owner.owner.addImgLayout.indexOfChild(layout) - 1;
		// An index past the end of imageFiles leaves both the file list and the layout untouched.
		if (index < owner.owner.uploadTask.imageFiles.size()) {
			owner.owner.uploadTask.imageFiles.remove(index);
			owner.owner.addImgLayout.removeView(layout);
		}
	}

}
