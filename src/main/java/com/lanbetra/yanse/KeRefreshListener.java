/*
 * Pull-to-refresh and load-more listener for the Tab_Ke list; it reruns the stored request after
 * adjusting the list's page number.
 */
package com.lanbetra.yanse;

import com.app.web.ApiRequest;
import com.xlistview.IXListViewListener;

import java.util.ArrayList;

class KeRefreshListener implements IXListViewListener {
	final Tab_Ke tab;
	private final ApiRequest request;

	KeRefreshListener(Tab_Ke tab, ApiRequest request) {
		this.tab = tab;
		this.request = request;
	}

	// 刷新：从第一页重新加载
	@Override
	public void onRefresh() {
		tab.listView.page = 1;
		// The item list is reset so the reloaded first page starts from empty.
		tab.adapter.items = new ArrayList();
		tab.runRequest(request);
	}

	// 加载下一页
	@Override
	public void onLoadMore() {
		tab.listView.page++;
		tab.runRequest(request);
	}
}
