/*
 * Touch listener that shows a "choose a school first" prompt through the Tab_Ke's helper, then
 * returns false so the touch is not consumed.
 */
package com.lanbetra.yanse;

import android.view.MotionEvent;
import android.view.View;

class SchoolHintTouchListener implements View.OnTouchListener {
	final ProfessionLoadCallback callback;

	SchoolHintTouchListener(ProfessionLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		callback.selectListener.loadCallback.citySelector.loadCallback.tab.helper.showMessage("请先选择院校");
		return false;
	}
}
