/*
 * Shows the teaching features in a dialog, reading the text currently in featureView rather than
 * the model.
 */
package com.lanbetra.yanse;

import android.view.View;

/**
 * 
 * 老师教学特点选项点击监听
 * 
 * 
 */
class TeacherTraitClick implements View.OnClickListener {
	
	final TeacherInfoCallback owner;


	TeacherTraitClick(TeacherInfoCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(View v) {
		owner.item.helper.showDialog("教学特点", owner.item.featureView
				.getText().toString(), null, null, null, null);
	}

}
