/*
 * Runs on the UI thread after a friend request has been sent. It closes the progress dialog and
 * shows a long success toast through the activity held by AddFriendTask.
 */
package com.app.tool;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.lanbetra.yanse.R;

class SendSuccessTask implements Runnable {
	final AddFriendTask addFriendTask;

	SendSuccessTask(AddFriendTask addFriendTask, ProgressDialog pd) {
		super();
		this.addFriendTask = addFriendTask;
		this.pd = pd;
	}

	private final ProgressDialog pd;

	@Override
	public void run() {
		pd.dismiss();
		String successText = addFriendTask.activity.getResources().getString(
				R.string.send_successful);
		Toast.makeText(addFriendTask.activity.getApplicationContext(), successText, Toast.LENGTH_LONG)
				.show();
	}
}
