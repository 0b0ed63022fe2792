// Stand-in for the swipemenulistview library (com.baoyz.swipemenulistview): no package registry
// serves it, so this small replacement is written from the app's calls.
package com.baoyz.swipemenulistview;

/**
 * 为一行生成菜单：向menu中添加菜单项
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
