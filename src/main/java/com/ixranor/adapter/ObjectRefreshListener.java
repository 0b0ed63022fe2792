/*
 * Turns XListView refresh and load-more gestures into paged API requests. The page number is kept
 * on the list view and copied into the request, and the request is submitted with a callback that
 * feeds ObjectArrayParser results to the shared adapter.
 */
package com.ixranor.adapter;

import com.app.web.ApiRequest;
import com.xlistview.XListView;
import com.xlistview.IXListViewListener;

/**
 * XListView的刷新/加载更多监听，结果用根对象与数组解析器解析
 */
class ObjectRefreshListener implements IXListViewListener {
	private final ApiRequest requester;
	private final XListView listView;
	private final ObjectArrayParser parser;
	
	final PagedModeAdapter adapter;

	ObjectRefreshListener(PagedModeAdapter adapter, XListView listView, ApiRequest requester,
			ObjectArrayParser parser) {
		this.adapter = adapter;
		this.listView = listView;
		this.requester = requester;
		this.parser = parser;
	}

	/** 刷新 */
	@Override
	public void onRefresh() {
		// 设置起始分页数
		listView.page = 1;
		// 设置分页参数
		this.requester.setPage(listView.page);
		this.requester.submit(new ObjectRefreshCallback(this, listView, parser));
	}

	/** 加载更多 */
	@Override
	public void onLoadMore() {
		// 翻到下一页
		listView.page++;
		// 设置分页参数
		this.requester.setPage(listView.page);
		// The page is bumped before the reply arrives, and ObjectLoadMoreCallback steps it back if
		// the request fails.
		this.requester.submit(new ObjectLoadMoreCallback(this, listView, parser));
	}
}
