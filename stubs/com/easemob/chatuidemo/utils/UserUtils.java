// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) local contact-info store; the chat service can't be had here.
package com.easemob.chatuidemo.utils;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

public class UserUtils {
	private static final Map<String, User> users = new HashMap<String, User>();

	public static synchronized void saveUserInfo(User user) {
		users.put(user.getUsername(), user);
	}
}
