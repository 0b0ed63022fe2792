// Stand-in for the chat SDK demo's (com.easemob.applib) helper; the chat service can't be had here.
package com.easemob.applib.controller;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class HXSDKHelper {
	private static HXSDKHelper instance;

	private final HXSDKModel model = new HXSDKModel();

	/** The one helper; the demo's is a DemoHXSDKHelper, which callers cast it to. */
	public static synchronized HXSDKHelper getInstance() {
		if (instance == null) {
			instance = new DemoHXSDKHelper();
		}
		return instance;
	}

	public HXSDKModel getModel() {
		return model;
	}

	public boolean isLogined() {
		return EMChatManager.getInstance().isLoggedIn();
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** Answers the contact names on a background thread, as the SDK does. */
	public void asyncFetchContactsFromServer(final EMValueCallBack<List<String>> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					callback.onSuccess(EMContactManager.getInstance().getContactUserNames());
				} catch (EaseMobException e) {
					callback.onError(-1, String.valueOf(e.getMessage()));
				}
			}
		}).start();
	}

	public void notifyContactsSyncListener(boolean success) {
		// No contact-sync listeners are kept.
	}
}
