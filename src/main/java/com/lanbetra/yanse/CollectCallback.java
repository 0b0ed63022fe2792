/*
 * Handles the reply to the teacher collect toggle: it flips the model's is_concern flag between 1
 * and 0, switches the icon to match and tells the user which way it went.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

/**
 * 
 * 老师收藏事件回调
 * 
 * 
 */
class CollectCallback extends NetTask {

	final Teacher_Item item;

	CollectCallback(Teacher_Item item) {
		super();
		this.item = item;

	}

	@Override
	public void onResult(MSCJSONObject jsonObject, MSCJSONArray jsonArray) {
		if (item.teacherMode.getIs_concern() == 1) {
			item.helper.showMessage("取消收藏");
			item.teacherMode.setIs_concern(0);
			item.collectIcon.setImageResource(R.drawable.zhuanyekeshoucang);
		} else {
			item.helper.showMessage("收藏成功");
			item.teacherMode.setIs_concern(1);
			item.collectIcon.setImageResource(R.drawable.shoucang_true);
		}
	}

}
