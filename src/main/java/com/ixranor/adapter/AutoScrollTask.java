/*
 * Runs the ad gallery's auto-scroll loop: it sleeps intervalMs, then posts an empty message to the
 * adapter's scroll handler, for as long as running stays set.
 */
package com.ixranor.adapter;

import android.os.Message;

/**
 * 自动滚动任务
 */
class AutoScrollTask implements Runnable {
	final AdGalleryAdapter adapter;

	AutoScrollTask(AdGalleryAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	void start() {
		if (adapter.scrollThread == null) {
			adapter.scrollThread = new Thread(adapter.scrollTask);
			adapter.scrollThread.start();
		}
	}

	@Override
	public void run() {
		while (adapter.running) {
			try {
				Thread.sleep(adapter.intervalMs);
			} catch (Exception e) {
				e.printStackTrace();
				// An interrupt ends the loop, but one more message is still posted below.
				adapter.running = false;
			}
			Message msg = new Message();
			adapter.scrollHandler.sendMessage(msg);
		}
	}
}
