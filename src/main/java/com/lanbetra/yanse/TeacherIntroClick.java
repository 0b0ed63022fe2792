/*
 * Shows the teacher's introduction in a dialog, reading the text already placed in infoView rather
 * than the model.
 */
package com.lanbetra.yanse;

import android.view.View;

/**
 * 
 * 老师简介点击监听
 * 
 * 
 */
class TeacherIntroClick implements View.OnClickListener {

	final TeacherInfoCallback owner;

	TeacherIntroClick(TeacherInfoCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(View v) {
		owner.item.helper.showDialog("老师简介", owner.item.infoView.getText()
				.toString(), null, null, null, null);
	}

}
