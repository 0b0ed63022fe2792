/*
 * Runs on the UI thread after a friend request fails. It closes the progress dialog from
 * sendFriendRequest and shows a long toast with the failure text followed by the exception
 * message.
 */
package com.app.tool;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.lanbetra.yanse.R;

class AddFriendFailureTask implements Runnable {
	final AddFriendTask addFriendTask;

	AddFriendFailureTask(AddFriendTask addFriendTask, ProgressDialog pd, Exception e) {
		super();
		this.addFriendTask = addFriendTask;
		this.pd = pd;
		this.e = e;
	}

	private final ProgressDialog pd;
	private final Exception e;

	@Override
	public void run() {
		pd.dismiss();
		String failureText = addFriendTask.activity.getResources().getString(
				R.string.Request_add_buddy_failure);
		Toast.makeText(addFriendTask.activity.getApplicationContext(), failureText + e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
