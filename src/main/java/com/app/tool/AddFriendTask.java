/*
 * Sends a friend request for the given user off the UI thread. The request message is the current
 * user's real name plus a string resource. Either way the call ends, it posts SendSuccessTask or
 * AddFriendFailureTask to the UI thread, and each of those closes the shared progress dialog.
 */
package com.app.tool;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.domain.User;
import com.lanbetra.yanse.R;

class AddFriendTask implements Runnable {
	final MSCActivity activity;

	AddFriendTask(MSCActivity activity, User user, ProgressDialog pd) {
		super();
		this.activity = activity;
		this.user = user;
		this.pd = pd;
	}

	private final User user;
	private final ProgressDialog pd;

	@Override
	public void run() {
		try {
			String reason_pre = com.ixranor.mode.User.jiaUserMode.getRealname();			
			String add_requestString = reason_pre + activity.getResources().getString(R.string.Add_a_friend);
			EMContactManager.getInstance().addContact(user.getUsername(),
					add_requestString);
			activity.runOnUiThread(new SendSuccessTask(this, pd));
		} catch (final Exception e) {
			activity.runOnUiThread(new AddFriendFailureTask(this, pd, e));
		}
	}
}
