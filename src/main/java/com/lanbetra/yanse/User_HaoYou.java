/*
 * Opens the chat screen and closes itself at once. It continues only when User_Loading.loginFlag
 * reads "5"; otherwise it shows the current flag in a message and finishes. The MSCMode argument's
 * type, 2 or 3 as set by Tab_User, goes to MainActivity under the "MSCActivity" extra. unreadCount
 * is then cleared, so the next showUnreadBadge shows nothing unread.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.chatuidemo.activity.MainActivity;
import com.lanbetra.User_Loading;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;

public class User_HaoYou extends MSCActivity {

	public User_HaoYou() {
		super(new MSCActivityData(false));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_haoyou);
		if (!User_Loading.loginFlag.toString().equalsIgnoreCase("5")) {
			helper.showMessage("正在载入聊天/好友数据,请稍后尝试打开:" + User_Loading.loginFlag);
			finishActivity();
			return;
		}
		MSCMode mode = (MSCMode) getSerializableArg(User_HaoYou.class);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("MSCActivity", mode.type);
		startActivity(intent);
		Tab_User.unreadCount = "";
		finishActivity();
	}
}
