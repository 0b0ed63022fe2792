/*
 * Shows the user's own page: a grid menu, a three-page gallery and an unread-message marker shared
 * with the tab bar. unreadCount and messageIcon are static, so showUnreadBadge can be called from
 * other classes. showUnreadBadge sets the dot on tab 3 and the message icon together. On each
 * onResume a logged-in user gets a user-info request and a badge refresh, and anyone else is sent
 * to the login page. Sign-in and user-info requests run on threadPool, with callbacks that are
 * given this screen.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanbetra.User_Loading;
import com.lanbetra.User_Set;
import com.ixranor.adapter.AdGalleryAdapter;
import com.ixranor.mode.Admode;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.tool.MSCTabActivity;
import com.ixranor.view.MSCGallery;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class Tab_User extends MSCActivity {

	@ViewInject(id = R.id.id_my_gridview)
	GridView gridView;
	@ViewInject(id = R.id.id_my_gallery)
	MSCGallery gallery;
	Admode[] galleryModes;
	/**
	 * An empty string or "0" counts as nothing unread. Exactly "9999" also changes which message
	 * view onClick_my_xiaoxi opens.
	 */
	public static String unreadCount = "";
	@ViewInject(id = R.id.text_xiaoxi)
	static ImageView messageIcon;

	public Tab_User() {
		super(new MSCActivityData(false));
	}

	

	/**
	 * Does nothing while messageIcon is null, so it can be called before any layout has set it.
	 */
	public static void setMessageIconRed(boolean red) {
		if (messageIcon != null) {
			if (red) {
				messageIcon.setImageResource(R.drawable.xiaoxihong);
			} else {
				messageIcon.setImageResource(R.drawable.xiaoxi);
			}
		}

	}

	
	/**
	 * For example, "3" shows the dot on tab 3 and the red icon, while "0" or "" clears both. null
	 * leaves both unchanged.
	 */
	public static void showUnreadBadge() {
		if (unreadCount != null) {
			if (!unreadCount.equalsIgnoreCase("0") && unreadCount.length() > 0) {
				MSCTabActivity.setRedDotVisible(3, true);
				setMessageIconRed(true);
			} else {
				setMessageIconRed(false);
				MSCTabActivity.setRedDotVisible(3, false);
				
			}
		}

	}

	public void onClick_my_xiugai(View v) {
		startPage(User_Set.class);
	}

	public void onClick_my_qiandao(View v) {
		ApiRequest request = new ApiRequest("sign", "addSign");
		request.addParams(new SelectedFormParam("k", "v"));
		request.markNoCache();
		threadPool.execute(new SignInCallback(this, request));
	}

	public void onClick_my_xiaoxi(View v) {
		// message
		MSCMode mode = new MSCMode();
		// Exactly "9999" opens the message screen with type 3, and any other count uses type 2.
		// User_HaoYou passes this type on to the chat screen.
		if (unreadCount.equalsIgnoreCase("9999")) {
			mode.type = 3;
		} else {
			mode.type = 2;
		}
		startWithData(User_HaoYou.class, mode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_user);
		UserMenuAdapter madapter = new UserMenuAdapter(this);
		gridView.setAdapter(madapter);
		gridView.setOnItemClickListener(new UserMenuClickListener(this));
		// All three pages inflate the same layout and hide two of its three sections. Page 0 keeps
		// ind_my_onelayout, page 1 keeps ind_my_twolayout and page 2 keeps ind_my_threelayout.
		galleryModes = new Admode[3];
		galleryModes[0] = new Admode();
		galleryModes[0].layout = inflater.inflate(R.layout.inflater_my_gallerylayout, null);
		galleryModes[0].layout.findViewById(R.id.ind_my_twolayout).setVisibility(View.GONE);
		galleryModes[0].layout.findViewById(R.id.ind_my_threelayout).setVisibility(View.GONE);

		galleryModes[1] = new Admode();
		galleryModes[1].layout = inflater.inflate(R.layout.inflater_my_gallerylayout, null);
		galleryModes[1].layout.findViewById(R.id.ind_my_onelayout).setVisibility(View.GONE);
		galleryModes[1].layout.findViewById(R.id.ind_my_threelayout).setVisibility(View.GONE);

		galleryModes[2] = new Admode();
		galleryModes[2].layout = inflater.inflate(R.layout.inflater_my_gallerylayout, null);
		galleryModes[2].layout.findViewById(R.id.ind_my_twolayout).setVisibility(View.GONE);
		galleryModes[2].layout.findViewById(R.id.ind_my_onelayout).setVisibility(View.GONE);

		gallery.dotsLayoutId = R.id.id_my_linearlayout;
		AdGalleryAdapter adap = new AdGalleryAdapter(gallery, galleryModes);
		gallery.setAdapter(adap);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		if (AppUtils.currentUser.islogin()) {
			ApiRequest request = new ApiRequest("user", "getUserInfor");
			threadPool.execute(new UserInfoCallback(this, request));
			showUnreadBadge();
		} else {
			startPage(User_Loading.class);
			// If this screen's tab (index 3, the same one the red dot uses) is showing, the tab
			// bar switches to tab 0 while the login page opens.
			if (MSCTabActivity.currentTab == 3) {
				MSCTabActivity.selectTab(0);
			}
		}
		
		super.onResume();
	}
}
