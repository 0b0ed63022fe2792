/*
 * Shows a short toast on the UI thread, reusing the Toast held by its owning ViewTool by changing
 * its text, then logs the same message through that ViewTool.
 */
package com.app.tool;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final ViewTool owner;
	private final String message;

	ToastRunnable(ViewTool viewTool, String msg) {
		owner = viewTool;
		this.message = msg;
	}

	@Override
	public void run() {
		try {
			if (owner.toast == null) {
				owner.toast = Toast.makeText(AppUtils.getActivity(), message,
						Toast.LENGTH_SHORT);
			} else {
				owner.toast.setText(message);
			}

			owner.toast.show();
			owner.logLongMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
