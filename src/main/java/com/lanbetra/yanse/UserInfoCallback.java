/*
 * Loads the user's profile from the reply into the shared User.jiaUserMode and writes it into the
 * three pages of the tab's profile gallery. Page 0 shows the picture, sex icon, name, school and
 * invite code. Page 1 shows the signature, phone, location and level, and page 2 shows the goal.
 * When the reply arrives, tab.galleryModes must already hold at least three pages with their
 * layouts built.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.yanse.mode.YanZhiJiaUserMode;
import com.ixranor.mode.MSCImgUrl;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.User;
import com.app.tool.AppUtils;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

class UserInfoCallback extends NetTask {
	final Tab_User tab;

	UserInfoCallback(Tab_User tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject json, MSCJSONArray list) throws JSONException {
		super.dispatchResult(json, list);
		User.jiaUserMode = YanZhiJiaUserMode.fill(json);
		// Page 0's views are looked up in its layout, like pages 1 and 2 below: the gallery adds
		// its pages to the screen only when it is laid out, which a quick reply can precede.
		ImageView imgView = (ImageView) tab.galleryModes[0].layout.findViewById(R.id.ind_my_titleimg);
		tab.imageLoader.display(imgView, new MSCImgUrl(User.jiaUserMode.getPic()));
		imgView = (ImageView) tab.galleryModes[0].layout.findViewById(R.id.ind_my_xingbie);
		// Only a sex value of "1" shows the man icon. Any other value, including an empty one,
		// shows the woman icon.
		if (User.jiaUserMode.getSex().toString().equalsIgnoreCase("1")) {
			imgView.setImageResource(R.drawable.man);
		} else {
			imgView.setImageResource(R.drawable.woman);
		}
		TextView view = (TextView) tab.galleryModes[0].layout.findViewById(R.id.ind_my_name);
		view.setText(User.jiaUserMode.getRealname());
		view = (TextView) tab.galleryModes[0].layout.findViewById(R.id.ind_my_yuanxiao);
		// The school and professional fields are joined with a slash.
		view.setText(User.jiaUserMode.getSchool() + "/" + User.jiaUserMode.getProfessional());
		view = (TextView) tab.galleryModes[0].layout.findViewById(R.id.ind_my_yaoqingma);
		view.setText("邀请码:" + User.jiaUserMode.getInvitecode());
		view = (TextView) tab.galleryModes[1].layout.findViewById(R.id.ind_my_qianming);
		view.setText("个性签名: " + User.jiaUserMode.getInfo());
		view = (TextView) tab.galleryModes[1].layout.findViewById(R.id.ind_my_phone);
		// The phone number comes from the current user's user name, not from this reply.
		view.setText("手机号: " + AppUtils.currentUser.getUser_name());
		view = (TextView) tab.galleryModes[1].layout.findViewById(R.id.ind_my_loc);
		view.setText("所在地: " + User.jiaUserMode.getAddress());
		// The location row is filled in but kept hidden.
		view.setVisibility(View.GONE);
		view = (TextView) tab.galleryModes[1].layout.findViewById(R.id.ind_my_lv);
		view.setText("等级: " + User.jiaUserMode.getLevel());
		view = (TextView) tab.galleryModes[2].layout.findViewById(R.id.ind_my_mubiaoyuanxiao);
		view.setText(User.jiaUserMode.getGoal());
	}
}
