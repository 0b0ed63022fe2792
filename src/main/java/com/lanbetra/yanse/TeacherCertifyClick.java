/*
 * Opens the shared PublicActivity for the teacher's certification tab, passing the teacher id, the
 * page title and the layout resource to show in the mode's type field.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.ixranor.mode.MSCMode;

/**
 * 
 * 老师认证选项卡点击监听
 * 
 * 
 */
class TeacherCertifyClick implements View.OnClickListener {
	
	final TeacherInfoCallback owner;

	TeacherCertifyClick(TeacherInfoCallback callback) {
		super();
		this.owner = callback;
	}

	@Override
	public void onClick(View v) {
		MSCMode mode = new MSCMode();
		mode.setId(owner.item.teacherMode.getId());
		mode.title="讲师认证";
		mode.type=R.layout.jiangshirenzheng;
		owner.item.startWithData(PublicActivity.class, mode);
	}
}
