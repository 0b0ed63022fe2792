/*
 * Handles taps on the home category grid.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.TabMainActivity;
import com.ixranor.mode.MSCMode;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridDataCallback gridCallback;

	GridItemClickListener(GridDataCallback gridCallback) {
		this.gridCallback = gridCallback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first cell switches to tab 1 instead of opening a page. Every other cell opens
		// Ke_Item with that cell's mode.
		if (position == 0) {
			TabMainActivity.selectTab(1);
		} else {
			MSCMode mode = (MSCMode) parent.getItemAtPosition(position);
			gridCallback.tab.startWithData(Ke_Item.class, mode);
		}
	}
}
