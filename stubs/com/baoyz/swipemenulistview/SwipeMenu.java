// Stand-in for the swipemenulistview library (com.baoyz.swipemenulistview): no package registry
// serves it, so this small replacement is written from the app's calls.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的菜单：SwipeMenuListView为被滑动或长按的行新建，交给SwipeMenuCreator填充
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	/** 添加菜单项 */
	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
