/*
 * Base tab screen: subclasses supply the tab count, the icons and setupTabs, and onResume builds
 * the tabs whenever the static tabHost is null. onCreate starts the Testin agent, sets helper and
 * the thread pool, measures the screen once, and requests the config that TabConfigCallback
 * stores. tabHost, currentTab and redDots are static and are shared with TabChangedListener and
 * setRedDotVisible callers. onDestroy clears tabHost so that the next resume rebuilds the tabs.
 */
package com.app.tool;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.lanbetra.OneShowActivity;
import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalDb;

@SuppressWarnings("deprecation")
public abstract class MSCTabActivity extends TabActivity {

	public static TabHost tabHost = null;
	private TabWidget tabWidget;
	/**
	 * 每个tab上的红点提示图标
	 */
	static ImageView[] redDots = new ImageView[4];
	public static int currentTab = 0;

	/**
	 * The slot at index must already be filled by addTab, otherwise it is null.
	 */
	public static void setRedDotVisible(int index, boolean visible) {
		if (visible) {
			redDots[index].setVisibility(View.VISIBLE);
		} else {
			redDots[index].setVisibility(View.GONE);
		}
	}

	/**
	 * 获取屏幕尺寸
	 * 
	 * @param isWidth
	 *            :是否获取宽度参数. [true:获取宽度/false:获取高度]
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private int getScreenDimension(boolean isWidth) {
		return isWidth ? getWindowManager().getDefaultDisplay().getWidth()
				: getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * Records the index so that TabChangedListener can return to it.
	 */
	public static void selectTab(int index) {
		currentTab = index;
		tabHost.setCurrentTab(currentTab);
	}

	private void initTabListener() {
		tabHost.setOnTabChangedListener(new TabChangedListener(this));
	}

	public abstract int getTabCount();

	public abstract int getTabIcon(int index);

	public abstract void setupTabs();

	public void ONCLICK_QUIT(View v) {
		this.closeActivity();
	}

	/**
	 * Sized to getTabCount in onResume before setupTabs, which fills it through addTab.
	 */
	ImageView[] tabIcons;

	/**
	 * The tab id is the index written as text, which TabChangedListener parses back to an int.
	 */
	public void addTab(String label, int index, Intent content) {
		View tabView = LayoutInflater.from(this).inflate(
				R.layout.msc_tab_widget_view, null);
		tabIcons[index] = ((ImageView) tabView
				.findViewById(R.id.main_activity_tab_image));
		tabIcons[index].setImageResource(getTabIcon(index));

		redDots[index] = (ImageView) tabView
				.findViewById(R.id.main_activity_tab_image_red);

		TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(index))
				.setIndicator(tabView).setContent(content);
		tabHost.addTab(spec);
	}

	public void startPage(Class page) {
		startActivity(new Intent(getHostActivity(), page));
		// Passes status code 0 rather than a per-page value.
		helper.onStatusCode(0);
	}

	public ExecutorService threadPool;

	public ViewTool helper;
	public Activity activity;

	public void initThreadPool() {
		threadPool = Executors.newCachedThreadPool();
	}

	/** 销毁当前activity */
	public void closeActivity() {
		finish();
	}

	public Activity getHostActivity() {
		// Falls back to this instance while activity is unset.
		return activity != null ? activity : this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		com.testin.agent.TestinAgent.init(
				this,
				getResources().getString(R.string.appyunceid),
				getResources().getString(
						R.string.applaiyuan));

		activity = this.getHostActivity();

		helper = new ViewTool(getHostActivity());
		this.initThreadPool();

		// 竖屏窗口
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Sizes are measured only while a stored value is 1 or less.
		if (MSCApplication.windowHeight <= 1
				|| MSCApplication.windowWidth <= 1) {
			MSCApplication.windowHeight = getScreenDimension(false);
			MSCApplication.windowWidth = getScreenDimension(true);

			helper.logObject(MSCApplication.windowHeight);
			helper.logObject(MSCApplication.windowWidth);
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		com.app.web.ApiRequest request = new com.app.web.ApiRequest("config",
				"config");
		// Its reply is handled by TabConfigCallback, which fills MSCApplication.serviceInfo.
		request.submit(new TabConfigCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		tabHost = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到桌面,不退出
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The back key opens the home screen instead of finishing this page.
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		activity = this.getHostActivity();

		helper = new ViewTool(activity);
		// True on the first resume and after onDestroy has cleared it.
		if (tabHost == null) {
			// A local FinalDb record with id 999 and info "1" skips OneShowActivity; otherwise
			// that page is started.
			MSCMode mode = FinalDb.create(activity).findById("999",
					MSCMode.class);
			if (mode != null && mode.info.equalsIgnoreCase("1")) {
			} else {
				startPage(OneShowActivity.class);
			}

			tabWidget = ((TabWidget) findViewById(android.R.id.tabs));
			tabHost = ((TabHost) findViewById(android.R.id.tabhost));
			int tabCount = getTabCount();
			// The array must exist before setupTabs runs, because its addTab calls write into it.
			tabIcons = new ImageView[tabCount];
			setupTabs();
			initTabListener();
			activity.overridePendingTransition(0, 0);

			// Starts on the first tab, then repaints every icon.
			selectTab(0);

			for (int i = 0; i < tabIcons.length; i++) {
				tabIcons[i].setImageResource(getTabIcon(i));
			}

			tabIcons[currentTab].setImageResource(getTabIcon(currentTab));
		}
	}

}
