/*
 * Turns a global-layout callback into a one-shot size report: on the first layout pass after
 * registration, it unregisters itself and hands the listener an array holding the view's height,
 * then its width.
 */
package com.app.tool;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixranor.callback.IntArrayListener;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ViewTool owner;
	private final View view;
	private final IntArrayListener listener;

	LayoutSizeListener(ViewTool viewTool, View view, IntArrayListener listener) {
		owner = viewTool;
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onGlobalLayout() {
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int[] result = new int[2];
		result[0] = view.getHeight();
		result[1] = view.getWidth();
		listener.onResult(result);
	}
}
