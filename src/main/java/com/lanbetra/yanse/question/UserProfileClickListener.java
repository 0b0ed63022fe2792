/*
 * Routes a tap on a question author's avatar or name. For the current user,
 * AppUtils.currentActivity is finished unless it is a Tab_Ti or MSCTabActivity, and then tab 3 is
 * selected. Other ids open Teacher_Item when they contain "t", and User_Item otherwise.
 */
package com.lanbetra.yanse.question;

import android.view.View;

import com.lanbetra.yanse.Tab_Ti;
import com.lanbetra.yanse.Teacher_Item;
import com.lanbetra.yanse.User_Item;
import com.lanbetra.yanse.mode.TiMuMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCTabActivity;

/**
 * 用户资料点击
 */
class UserProfileClickListener implements View.OnClickListener {
	final QuestionItemView question;
	private final TiMuMode mode;

	UserProfileClickListener(QuestionItemView questionItemView,TiMuMode mode) {
		question = questionItemView;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		if(mode.getUserid().equalsIgnoreCase(AppUtils.currentUser.getUser_id())){
			if(!(AppUtils.currentActivity instanceof Tab_Ti)&&!(AppUtils.currentActivity instanceof MSCTabActivity)){
				AppUtils.currentActivity.finish();
			}
			MSCTabActivity.selectTab(3);
		}else{
			if(mode.getUserid().indexOf("t") != -1){
				question.activity.startWithData(Teacher_Item.class,mode.getUserid());
			}else{
				question.activity.startWithData(User_Item.class,mode.getUserid());
			}
		}
	}
}
