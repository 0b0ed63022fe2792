/*
 * Cancel listener for the exit dialog in MSCActivity; its onClick does nothing, so the user state
 * stays unchanged.
 */
package com.app.tool;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final MSCActivity activity;

	CancelClickListener(MSCActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
