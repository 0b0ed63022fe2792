// Stand-in for the XListView library's listener (com.xlistview): no package registry serves it, so
// this small replacement is written from the app's calls.
package com.xlistview;

/**
 * XListView的监听：onRefresh()刷新，onLoadMore()加载更多
 */
public interface IXListViewListener {
	/** 下拉刷新 */
	void onRefresh();

	/** 加载更多 */
	void onLoadMore();
}
