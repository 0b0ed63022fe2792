/*
 * Applies the subject chosen in Ti_SetKmTx to the question tab.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCMode;
import com.app.tool.ActivityResultCallback;
import com.app.tool.MSCActivity;

class SetKmCallback extends ActivityResultCallback {
	final SetKmClickListener clickListener;

	SetKmCallback(SetKmClickListener clickListener, MSCActivity activity) {
		super(activity);
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(MSCMode mode) {
		// info is a comma-separated list. For "a,b", the shared course id becomes "a", the label
		// shows "b", and the list reloads. A value with no comma changes nothing.
		String[] kms = mode.info.split(",");
		if (kms != null && kms.length > 1) {
			Tab_Ti.currentMode.courseid = kms[0];
			clickListener.tab.kemuView.setText(mode.info.split(",")[1]);
			clickListener.tab.loadList();
		}
	}
}
