/*
 * Like-toggle callback for a teacher: on a reply it flips the cached is_praise flag, swaps the
 * icon and shows a toast, without reading the reply data.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

/**
 * 
 * 老师点赞回调
 * 
 * 
 */
class TeacherPraiseCallback extends NetTask {

	final Teacher_Item item;

	TeacherPraiseCallback(Teacher_Item item) {
		// No request is given to super here, unlike the list-loading callbacks.
		super();
		this.item = item;

	}

	@Override
	public void onResult(MSCJSONObject jsonObject, MSCJSONArray jsonArray) {
		// The state before the request decides the outcome: 1 becomes 0 with a removal toast,
		// anything else becomes 1.
		if (item.teacherMode.getIs_praise() == 1) {
			item.helper.showMessage("取消点赞");
			item.teacherMode.setIs_praise(0);
			item.praiseIcon.setImageResource(R.drawable.zhuanyeke_dianzan);
		} else {
			item.helper.showMessage("点赞成功");
			item.teacherMode.setIs_praise(1);
			item.praiseIcon.setImageResource(R.drawable.dianzan_true);
		}
	}

}
