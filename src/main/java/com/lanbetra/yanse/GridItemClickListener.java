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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The first cell opens no detail page. It switches the main activity to tab 1 instead.
		if (arg2 == 0) {
			TabMainActivity.selectTab(1);
		} else {
			MSCMode m = (MSCMode) arg0.getItemAtPosition(arg2);
			gridCallback.tab.startWithData(Ke_Item.class, m);
		}
	}
}
