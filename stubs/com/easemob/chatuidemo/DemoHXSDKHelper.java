// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) helper; the chat service can't be had here.
package com.easemob.chatuidemo;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.parse.UserProfileManager;

import java.util.HashMap;
import java.util.Map;

public class DemoHXSDKHelper extends HXSDKHelper {
	private final UserProfileManager userProfileManager = new UserProfileManager();

	private Map<String, User> contactList = new HashMap<String, User>();

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}
}
