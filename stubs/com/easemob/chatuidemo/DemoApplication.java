// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) application class; the chat service can't be had here.
package com.easemob.chatuidemo;

import android.app.Application;

public class DemoApplication extends Application {
	private static DemoApplication instance;

	private String userName;
	private String password;

	public static DemoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
