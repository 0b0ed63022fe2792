// Stand-in for the chat SDK demo's (com.easemob.applib) settings model; the chat service can't be had here.
package com.easemob.applib.model;

public class HXSDKModel {
	private boolean msgNotification = true;

	public void setSettingMsgNotification(boolean enabled) {
		msgNotification = enabled;
	}
}
