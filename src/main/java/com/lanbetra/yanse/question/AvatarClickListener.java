/*
 * Routes a tap on an answer's avatar or name by the answerer's id. The current user's own id,
 * compared ignoring case, closes the activity and selects tab 3; other ids open Teacher_Item or
 * User_Item.
 */
package com.lanbetra.yanse.question;

import android.view.View;

import com.lanbetra.yanse.Teacher_Item;
import com.lanbetra.yanse.User_Item;
import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.app.tool.AppUtils;
import com.app.tool.MSCTabActivity;

/**
 * 头像点击
 */
class AvatarClickListener implements View.OnClickListener {
	final QuestionItemView question;
	private final Ti_HuiDa_Mode mode;

	AvatarClickListener(QuestionItemView questionItemView,Ti_HuiDa_Mode mode) {
		question = questionItemView;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		if(mode.getUserid().equalsIgnoreCase(AppUtils.currentUser.getUser_id())){
			question.activity.finishActivity();
			MSCTabActivity.selectTab(3);
		}else{
			// Case-sensitive and anywhere in the id, so both "t12" and "at3" open Teacher_Item.
			if(mode.getUserid().indexOf("t") != -1){
				question.activity.startWithData(Teacher_Item.class,mode.getUserid());
			}else{
				question.activity.startWithData(User_Item.class,mode.getUserid());
			}
		}
	}
}
