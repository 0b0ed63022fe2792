/*
 * Click listener that opens the picker held by the profile screen's activity result handler.
 */
package com.lanbetra;

import android.view.View;

class PickerClickListener implements View.OnClickListener {
	final User_Set activity;
	
	PickerClickListener(User_Set activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.activityResultHandler.showPicker(); 
	}
}
