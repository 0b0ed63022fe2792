/*
 * Defines the app's four-tab home screen on top of MSCTabActivity. setupTabs registers one
 * untitled Intent for each tab screen, and getTabCount reports 4 to match. getTabIcon supplies
 * each tab's icon according to whether that tab is current.
 */
package com.lanbetra;

import android.content.Intent;
import android.os.Bundle;

import com.lanbetra.yanse.R;
import com.lanbetra.yanse.Tab_Ke;
import com.lanbetra.yanse.Tab_Main;
import com.lanbetra.yanse.Tab_Ti;
import com.lanbetra.yanse.Tab_User;
import com.app.tool.MSCTabActivity;

public class TabMainActivity extends MSCTabActivity {
	public static int tabIndex = 0;

	@Override
	public int getTabIcon(int index) {
		int rid = -1;
		// Uses the highlighted icon only for the tab equal to currentTab. For example, index 2
		// gives datixuanzhong while tab 2 is current and dati otherwise. Any index outside 0 to 3
		// returns -1.
		switch (index) {
		case 0:
			rid = index == currentTab ? R.drawable.xuanzhong : R.drawable.shouye;
			break;
		case 1:
			rid = index == currentTab ? R.drawable.zhuanyekexuanzhong
					: R.drawable.zhuanyeke;
			break;
		case 2:
			rid = index == currentTab ? R.drawable.datixuanzhong
					: R.drawable.dati;
			break;
		case 3:
			rid = index == currentTab ? R.drawable.wodexuanzhong : R.drawable.wode;
			break;
		default:
			break;
		}
		return rid;
	}

	@Override
	public void setupTabs() {
		addTab("", 0, new Intent(this, Tab_Main.class));
		addTab("", 1, new Intent(this, Tab_Ke.class));
		addTab("", 2, new Intent(this, Tab_Ti.class));
		addTab("", 3, new Intent(this, Tab_User.class));
	}

	@Override
	public int getTabCount() {
		return 4;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msc_main_hometabhost);
	}
}
