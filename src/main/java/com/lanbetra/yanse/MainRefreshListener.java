package com.lanbetra.yanse;

import com.xlistview.IXListViewListener;

class MainRefreshListener implements IXListViewListener {

	final Tab_Main main;

	MainRefreshListener(Tab_Main main) {
		this.main = main;
	}

	/**
	 * Refresh only reruns loadHomePage; no request is sent from here.
	 */
	@Override
	public void onRefresh() {
		main.loadHomePage();
	}

	@Override
	public void onLoadMore() {
		main.listView.stopNoMore();
	}

}
