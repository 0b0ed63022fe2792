/*
 * Handles a tap on a course row's buy button: a signed-out user is sent to the login page,
 * otherwise an uncached createOrder request carrying the course id is sent and CreateOrderCallback
 * handles the reply.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.KeChengListMode;
import com.app.tool.AppUtils;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

/**
 * 
 * 课程购买按钮点击
 * 
 * 
 */
class CourseBuyClick implements View.OnClickListener {
	
	final CourseListAdapter adapter;

	private final int position;

	CourseBuyClick(CourseListAdapter adapter,int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// Looked up by the position fixed at construction, at the moment of the tap.
		KeChengListMode mode = (KeChengListMode)adapter.getMode(position);
		if (!AppUtils.currentUser.islogin()) {//未登录
			adapter.owner.item.startPage(User_Loading.class);//跳转登陆界面
		} else {
			ApiRequest api = new ApiRequest("order","createOrder");
			QueryParam param0=new SelectedFormParam("courseid", mode.getId());
			api.addParams(param0);
			api.markNoCache();
			api.submit(new CreateOrderCallback(this));
		}
	}
}
