/*
 * Maps the nine rows of the user menu to pages, opening some with extra data and others directly.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;

class UserMenuClickListener implements AdapterView.OnItemClickListener {
	final Tab_User tab;

	UserMenuClickListener(Tab_User tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions outside 0 to 8 do nothing.
		switch (position) {
		case 0:
			// Row 0 passes a layout resource as the type, along with a title, so PublicActivity
			// shows the invite layout.
			MSCMode shareMode = new MSCMode();
			shareMode.type = R.layout.user_yaoqing;
			shareMode.title = "邀请";
			tab.startWithData(PublicActivity.class, shareMode);
			break;
		case 1:
			tab.startPage(User_Order.class);
			break;
		case 2:
			tab.startPage(User_QianBao.class);
			break;
		case 3:
			MSCMode friendMode = new MSCMode();
			// The friends page is opened with type 1.
			friendMode.type = 1;
			tab.startWithData(User_HaoYou.class, friendMode);
			break;
		case 4:
			tab.startPage(User_DaYi.class);
			break;
		case 5:
			tab.startPage(User_Live.class);
			break;
		case 6:
			tab.startPage(User_JianYi.class);
			break;
		case 7:
			tab.startPage(User_RenWu.class);
			break;
		case 8:
			tab.startPage(User_SeZhi.class);
			break;
		}
	}
}
