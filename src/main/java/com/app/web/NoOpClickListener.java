/*
 * Button listener for the picker dialog; its onClick takes no action.
 */
package com.app.web;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final ImageUploadTask task;

	NoOpClickListener(ImageUploadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
