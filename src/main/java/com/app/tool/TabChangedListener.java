/*
 * Handles tab switches. Tab 3 needs a logged-in user, and without one the previously current tab
 * is reselected. Otherwise every icon is reset from getTabIcon and currentTab takes the new index.
 */
package com.app.tool;

import android.widget.TabHost;

class TabChangedListener implements TabHost.OnTabChangeListener {

	final MSCTabActivity activity;

	TabChangedListener(MSCTabActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab ids are the indexes that addTab set as text, for example "3".
		int index = Integer.valueOf(tabId);
		// 第4个tab需要登录,未登录时切回原来的tab
		if (index == 3) {
			if (!AppUtils.currentUser.islogin()) {
				MSCTabActivity.selectTab(MSCTabActivity.currentTab);
				return;
			}
		}

		MSCTabActivity.currentTab = -1;
		for (int i = 0; i < activity.tabIcons.length; i++) {
			activity.tabIcons[i].setImageResource(activity.getTabIcon(i));
		}

		MSCTabActivity.currentTab = index;
		activity.tabIcons[MSCTabActivity.currentTab].setImageResource(activity
				.getTabIcon(index));
	}
}
