package com.lanbetra.yanse;

import com.xlistview.c_2;

class MainRefreshListener implements c_2 {

	final Tab_Main main;

	MainRefreshListener(Tab_Main main) {
		this.main = main;
	}

	/**
	 * Refresh only reruns applyTitle; no request is sent from here.
	 */
	@Override
	public void a() {
		main.applyTitle();
	}

	@Override
	public void b() {
		main.listView.a();
	}

}
