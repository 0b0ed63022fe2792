package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.KeChengListMode;

/**
 * 
 * 课程列表item点击
 * 
 * 
 */
class CourseItemClick implements View.OnClickListener {
	
	final CourseListAdapter adapter;

	private final KeChengListMode course;

	CourseItemClick(CourseListAdapter adapter_,KeChengListMode mode) {
		adapter=adapter_;
		course = mode;
	}

	@Override
	public void onClick(View arg0) {
		// Opens KeChengItem with the course captured when the row was built, passed as a
		// Serializable.
		adapter.owner.item.startWithData(KeChengItem.class, course);
	}

}
