// Stand-in for the chat SDK's (com.easemob) chat manager; the chat service can't be had here.
// Any login succeeds and the session lives in memory; there are no conversations.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Answers on a background thread, as the SDK does. */
	public void login(final String userName, String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				currentUser = userName;
				callback.onSuccess();
			}
		}).start();
	}

	public void logout() {
		currentUser = null;
	}

	/** Whether a chat login is in force (asked by HXSDKHelper.isLogined). */
	public boolean isLoggedIn() {
		return currentUser != null;
	}

	public void loadAllConversations() {
		// No conversations are kept.
	}
}
