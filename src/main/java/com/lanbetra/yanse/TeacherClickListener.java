/*
 * Opens KeChengItem for a flash-sale entry.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.KeChengListMode;
import com.lanbetra.yanse.mode.Teacher;

class TeacherClickListener implements View.OnClickListener {
	private final Teacher teacher;
	final FlashSaleCallback flashSaleCallback;

	TeacherClickListener(FlashSaleCallback flashSaleCallback, Teacher teacher) {
		this.flashSaleCallback = flashSaleCallback;
		this.teacher = teacher;
	}

	@Override
	public void onClick(View v) {
		// Only the teacher's id is passed on, wrapped in a new KeChengListMode.
		KeChengListMode keChengListMode = new KeChengListMode();
		keChengListMode.setId(teacher.getId());
		flashSaleCallback.tab.startWithData(KeChengItem.class, keChengListMode);
	}
}
