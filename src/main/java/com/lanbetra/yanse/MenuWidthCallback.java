/*
 * Receives a measured size for a menu cell and sets the adapter's item height to nine tenths of
 * arg[1] (for example, 400 gives 360), then redraws the menu.
 */
package com.lanbetra.yanse;

import com.ixranor.callback.IntArrayListener;

class MenuWidthCallback implements IntArrayListener {
	
	final UserMenuAdapter adapter;

	MenuWidthCallback(UserMenuAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onResult(int[] arg) {
		adapter.itemHeight=(arg[1]*9)/10;
		adapter.notifyDataSetChanged();
		adapter.user.helper.logLongMessage("notifyDataSetChangedwidth:"+adapter.itemHeight);
	}

}
