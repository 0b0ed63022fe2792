package com.lanbetra.yanse;

import com.xlistview.IXListViewListener;

class MainRefreshListener implements IXListViewListener {

	final Tab_Main main;

	MainRefreshListener(Tab_Main main) {
		this.main = main;
	}

	/**
	 * Refresh only reruns applyTitle; no request is sent from here.
	 */
	@Override
	public void onRefresh() {
		main.applyTitle();
	}

	@Override
	public void onLoadMore() {
		main.listView.stopNoMore();
	}

}
