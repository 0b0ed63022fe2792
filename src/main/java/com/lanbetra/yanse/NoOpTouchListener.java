/*
 * Touch listener that holds a ProfessionLoadCallback but returns false, so the touch is never
 * consumed.
 */
package com.lanbetra.yanse;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
	final ProfessionLoadCallback callback;

	NoOpTouchListener(ProfessionLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
