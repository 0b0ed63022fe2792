// Stand-in for the XListView library's listener (com.xlistview): no package registry serves it, so
// this small replacement is written from the app's calls, under the names the app uses.
package com.xlistview;

/**
 * XListView的监听：a()刷新，b()加载更多
 */
public interface c_2 {
	/** 下拉刷新 */
	void a();

	/** 加载更多 */
	void b();
}
