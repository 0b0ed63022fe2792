/*
 * Confirm listener for the exit dialog. It replaces AppUtils.currentUser with a fresh User, calls
 * EXITUSER on it, then closes the owning page through finishActivity.
 */
package com.app.tool;

import android.content.DialogInterface;

import com.ixranor.mode.User;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MSCActivity activity;

	ExitConfirmListener(MSCActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 用户退出,获取当前的用户信息,然后设置为空
		AppUtils.currentUser = new User();
		AppUtils.currentUser.EXITUSER();
		activity.finishActivity();
	}
}
