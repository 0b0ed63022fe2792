/*
 * Static screen showing the user_safeabout layout under the "reset login password" title.
 */
package com.lanbetra.yanse;

import android.os.Bundle;

import com.app.tool.MSCActivity;

public class User_SafeAbout extends MSCActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_safeabout);
		applyTitleText("重置登录密码");

	}

}
