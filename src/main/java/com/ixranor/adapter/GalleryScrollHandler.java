/*
 * Advances the ad gallery one item per message by sending it a directional key event on the
 * handler's looper thread.
 */
package com.ixranor.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * 异步滚动处理器
 */
class GalleryScrollHandler extends Handler {
	final AdGalleryAdapter adapter;
	boolean scrollForward = true;

	GalleryScrollHandler(AdGalleryAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Position 0 sets scrollForward to true. At the last position the selection is reset to 0
		// before the key event below is sent.
		if (adapter.gallery.getSelectedItemPosition() == 0) {
			scrollForward = true;
		} else if (adapter.gallery.getSelectedItemPosition() == adapter
				.getCount() - 1) {
			// 到最后一张时回到第一张
			adapter.gallery.setSelection(0);
		}
		if (scrollForward) {
			adapter.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		} else {
			adapter.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
		super.handleMessage(msg);
	}
}
