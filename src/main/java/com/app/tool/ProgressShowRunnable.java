/*
 * Runs on the UI thread to show the shared loading dialog held in AppUtils.progressDialog. A new
 * indeterminate spinner that the back key can cancel, but an outside touch cannot, is built for
 * the current activity whenever there is no dialog or the old one is no longer showing. A dialog
 * that is already visible is left alone and only logged, so repeated calls never stack two
 * dialogs.
 */
package com.app.tool;

import android.app.ProgressDialog;
import android.util.Log;

class ProgressShowRunnable implements Runnable {
	@Override
	public void run() {
		try {
			if (AppUtils.progressDialog == null) {
				AppUtils.progressDialog = new ProgressDialog(
						AppUtils.currentActivity);
				AppUtils.progressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				AppUtils.progressDialog.setMessage("载入中");
				AppUtils.progressDialog.setIndeterminate(true);
				AppUtils.progressDialog.setCancelable(true);
				AppUtils.progressDialog.setCanceledOnTouchOutside(false);
				AppUtils.progressDialog.show();
			} else {
				if (!AppUtils.progressDialog.isShowing()) {
					AppUtils.progressDialog = new ProgressDialog(
							AppUtils.currentActivity);
					AppUtils.progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					AppUtils.progressDialog.setMessage("载入中");
					AppUtils.progressDialog.setIndeterminate(true);
					AppUtils.progressDialog.setCancelable(true);
					AppUtils.progressDialog.setCanceledOnTouchOutside(false);
					AppUtils.progressDialog.show();
				} else {
					Log.d("MSCTool", "noMSCRunnableshow");
				}
			}
		} catch (Exception e) {
			AppUtils.progressDialog.dismiss();
		}
	}
}
