/*
 * Opens the teacher detail screen for the teacher captured when the row was bound, passing that
 * teacher's id.
 */
package com.lanbetra.yanse.teacher;

import android.view.View;

import com.lanbetra.yanse.Teacher_Item;
import com.lanbetra.yanse.mode.ZhuanYeKe;
import com.app.tool.MSCActivity;

/**
 * 教师项目点击监听对象
 */
class TeacherItemClickListener implements View.OnClickListener{
	
	/**
	 * Supplies the activity, which must be an MSCActivity for the cast in onClick.
	 */
	final TeacherListAdapter adapter;
	
	/**
	 * The teacher is fixed at bind time and is the source of the id sent to the detail screen.
	 */
	private final ZhuanYeKe teacher;
	
	/**
	 * 初始化教师点击监听器
	 * @param teacher
	 */
	TeacherItemClickListener(TeacherListAdapter adapter, ZhuanYeKe teacher){
		this.adapter = adapter;
		this.teacher = teacher;
	}
	@Override
	public void onClick(View v) {
		//跳转到对应的教师详细页面即可
		((MSCActivity)this.adapter.activity).startWithData(Teacher_Item.class, teacher.getId());
	}
}
