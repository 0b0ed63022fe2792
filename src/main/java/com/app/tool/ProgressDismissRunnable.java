/*
 * Dismisses the shared progress dialog; dismissProgressDialog posts it to the UI thread.
 */
package com.app.tool;

class ProgressDismissRunnable implements Runnable {
	@Override
	public void run() {
		AppUtils.progressDialog.dismiss();
	}
}
