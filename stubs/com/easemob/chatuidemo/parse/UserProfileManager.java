// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) profile store of the logged-in chat user; the chat service can't be had here.
package com.easemob.chatuidemo.parse;

import com.easemob.chatuidemo.domain.User;

public class UserProfileManager {
	private final User currentUser = new User();

	public void updateParseNickName(String nickName) {
		currentUser.setNick(nickName);
	}

	public User getCurrentUserInfo() {
		return currentUser;
	}

	public void setCurrentUserAvatar(String avatar) {
		currentUser.setAvatar(avatar);
	}
}
