// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) contact; the chat service can't be had here.
package com.easemob.chatuidemo.domain;

import com.ixranor.mode.MSCJSONObject;

public class User {
	/** Set when the app's server knows this contact. */
	public boolean isfind;

	private String username;
	private String nick;
	private String avatar;

	/** Takes the nick and avatar from a row of the app's user list (the keys of YanZhiJiaUserMode). */
	public void inityzjuser(MSCJSONObject jsonObject) {
		if (jsonObject.containsKey("realname")) {
			setNick(jsonObject.optString("realname"));
		}
		if (jsonObject.containsKey("pic")) {
			setAvatar(jsonObject.optString("pic"));
		}
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
