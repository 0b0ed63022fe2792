/*
 * Opens Ti_SetKmTx for a result, and SetKmCallback handles the choice when it returns.
 */
package com.lanbetra.yanse;

import android.view.View;

class SetKmClickListener implements View.OnClickListener {
	final Tab_Ti tab;

	SetKmClickListener(Tab_Ti tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		SetKmCallback callback = new SetKmCallback(this, tab);
		tab.startForResult(Ti_SetKmTx.class, callback);
	}
}
