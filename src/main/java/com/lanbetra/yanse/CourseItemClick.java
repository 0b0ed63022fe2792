/*
 * Handles a tap on a whole course row by opening the course detail page with the course model this
 * listener was built with.
 */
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

	CourseItemClick(CourseListAdapter adapter,KeChengListMode course) {
		this.adapter=adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.item.startWithData(KeChengItem.class, course);
	}

}
