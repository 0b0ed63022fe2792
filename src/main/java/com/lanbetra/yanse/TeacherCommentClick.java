/*
 * Opens PublicActivity on the teacher comment layout, passing the teacher id, the title, the
 * layout id in the type field and the teacher's comment value as info.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.ixranor.mode.MSCMode;

/**
 * 
 * 老师评论选项卡点击监听
 * 
 * 
 */
class TeacherCommentClick implements View.OnClickListener {

	final TeacherInfoCallback owner;

	TeacherCommentClick(TeacherInfoCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(View v) {
		MSCMode mode = new MSCMode();
		mode.setId(owner.item.teacherMode.getId());
		mode.title="教师评论";
		mode.type=R.layout.jiaoxuepinglun;
		mode.setInfo(owner.item.teacherMode.getComment());
		owner.item.startWithData(PublicActivity.class, mode);
	}
}
