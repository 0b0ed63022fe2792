/*
 * Opens Ti_ItemInfo for a question row. The position is fixed when the row is bound, and the mode
 * is read from the adapter only at click time.
 */
package com.lanbetra.yanse;

import android.view.View;

class TiMuItemClickListener implements View.OnClickListener {
	private final int position;
	final TiMuListAdapter listAdapter;

	TiMuItemClickListener(TiMuListAdapter listAdapter, int position) {
		this.listAdapter = listAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listAdapter.tab.startWithData(Ti_ItemInfo.class,
				listAdapter.getMode(position));
	}
}
