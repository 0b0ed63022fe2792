/*
 * Base activity that sets up shared tools on creation, lays out the standard title bar on resume,
 * and routes page launches and returned results. onCreate must run before the other methods,
 * because it sets activity, helper, threadPool and inflater, and fills the MSCApplication screen
 * sizes once per process. startForResult stores a single pending callback. onActivityResult
 * matches that callback by request code and feeds it the MSCMode read under the child's simple
 * class name. The window style in data chooses the orientation and whether the back button shows.
 */
package com.app.tool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.Ke_YuYue;
import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCMode;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;

public abstract class MSCActivity extends FinalActivity {
	/**
	 * When true, the back key is swallowed and the page stays open.
	 */
	private boolean backKeyConsumed = false;
	/**
	 * Shared by all instances; while it differs from -1, every onResume finishes the page being
	 * resumed.
	 */
	public static int pendingRequestCode = -1;
	public static int maxTabCount = 3;
	public ExecutorService threadPool;
	public ViewTool helper;
	public LayoutInflater inflater;
	public MSCActivity activity;
	/**
	 * Holds only one callback at a time; each startForResult call replaces the previous one.
	 */
	ActivityResultCallback pendingResult;
	public int backgroundColor = R.color.msc_color;
	public FinalBitmap imageLoader;
	public MSCActivityData data;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that carry no Intent, or arrive with no callback registered, are ignored.
		if (data == null || pendingResult == null) {
			return;
		}
		// Request codes are simple-name lengths, so distinct pages whose names have the same
		// length share a code here.
		if (pendingResult.requestCode != requestCode) {
			return;
		}
		// The child must store its result under its own simple class name, as returnResult does;
		// if that key is absent, onResult receives null.
		MSCMode result = (MSCMode) data.getSerializableExtra(pendingResult.resultKey);
		pendingResult.onResult(result);
	}

	public MSCActivity() {
		data = new MSCActivityData();
	}

	public MSCActivity(String title) {
		data = new MSCActivityData();
		data.标题 = title;
	}

	/**
	 * The given data is used as is and must not be null, because onCreate and onResume read it at
	 * once.
	 */
	public MSCActivity(MSCActivityData data) {
		this.data = data;
	}

	public void ONCLICK_QUIT(View v) {
		this.finishActivity();
	}

	/**
	 * Reads the current display size into a Point; true returns the width in pixels, false the
	 * height.
	 */
	private int getDisplayDimension(boolean isWidth) {
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		return isWidth ? point.x : point.y;
	}

	/**
	 * Derives request and result codes from a class; for example, a class named UserEdit gives 8.
	 */
	public int getNameLength(Class type) {
		return type.getSimpleName().length();
	}
	
	/**
	 * Uses the activity field, which onCreate or init sets; it is null before either has run.
	 */
	public void finishActivity() {
		this.activity.finish();
	}

	public void setTitleBackground(int rid) {
		((ImageView) findViewById(R.id.system_toptextviewreimg))
				.setBackgroundResource(rid);
	}

	/**
	 * 右侧按钮
	 * 
	 * @param resid
	 *            　图标资源
	 * @param event
	 *            事件
	 */
	public void setRightButton(int resid, View.OnClickListener event) {
		ImageView vb = (ImageView) findViewById(R.id.system_toprebt);
		vb.setVisibility(android.view.View.VISIBLE);
		vb.setImageResource(resid);
		vb.setOnClickListener(event);
	}

	/**
	 * The progress dialog cannot be dismissed by touching outside it; the UI callbacks of
	 * AddFriendTask close it.
	 */
	public void sendFriendRequest(User user) {
		final ProgressDialog pd = new ProgressDialog(MSCActivity.this);
		pd.setMessage(getResources().getString(R.string.Is_sending_a_request));
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new AddFriendTask(this, user, pd)).start();
	}
	
	/**
	 * Setup for callers that do not go through onCreate; it sets activity, a new ViewTool and a
	 * new thread pool.
	 */
	public void init(MSCActivity activity) {
		this.activity = activity;
		helper = new ViewTool(this.activity);
		this.initThreadPool();
	}

	/**
	 * 将结果返回给父窗口
	 * @param page
	 * @param mode
	 */
	public void returnResult(Class page, MSCMode mode) {
		// The result is stored under page's simple name and the result code is that name's length,
		// so page should be the child's own class for the parent's key to match.
		Intent intent = new Intent();
		intent.putExtra(page.getSimpleName(), mode);
		setResult(getNameLength(page), intent);
		this.finishActivity();
	}

	/**
	 * 启动页面获取结果
	 * 
	 * @param page
	 *            :子窗口的名称，此名称必须唯一，以便返回对应的窗口
	 * @param callback
	 *            :基类，需要重载该类,结果通知
	 */
	public void startForResult(Class page, ActivityResultCallback callback) {
		// Both the code and the key come from the child class, matching what returnResult writes
		// in that child.
		pendingResult = callback;
		pendingResult.requestCode = getNameLength(page);
		pendingResult.resultKey = page.getSimpleName();
		startActivityForResult(new Intent(self(), page), getNameLength(page));
		helper.onStatusCode(data.myactivityanim);
	}

	/**
	 * Like startForResult, but it also passes mode to the child under the child's simple name,
	 * where getSerializableArg can read it.
	 */
	public void startForResultWithData(Class page,
			ActivityResultCallback callback, MSCMode mode) {
		pendingResult = callback;
		pendingResult.requestCode = getNameLength(page);
		pendingResult.resultKey = page.getSimpleName();
		Intent mIntent = new Intent(self(), page);
		mIntent.putExtra(page.getSimpleName(), mode);
		startActivityForResult(mIntent, getNameLength(page));
		helper.onStatusCode(data.myactivityanim);
	}

	public void startWithData(Class page, Serializable mode) {
		Intent mIntent = new Intent(self(), page);
		mIntent.putExtra(page.getSimpleName(), mode);
		startActivity(mIntent);
		helper.onStatusCode(data.myactivityanim);
	}

	public void applyTitleText(String title) {
		// A null or empty title falls back to the application name, and that name is also saved
		// into data.
		if (title == null || title.isEmpty()) {
			title = AppUtils.getAppName();
		}
		data.标题 = title;
		// A layout without system_toptextview throws here; the exception is reported as a message
		// instead.
		try {
			((TextView) findViewById(R.id.system_toptextview)).setText(title);
		} catch (Exception e) {
			helper.showMessage("错误,没有在xml中添加msctitle");
		}
	}

	public boolean isTextEmpty(EditText et) {
		return et.getText().toString().isEmpty();
	}

	/**
	 * True for null or for any value whose toString is empty.
	 */
	public boolean isNullOrEmpty(Object value) {
		if (value == null) {
			return true;
		} else {
			return value.toString().isEmpty();
		}
	}

	public void startPage(Class page) {
		startActivity(new Intent(self(), page));
		helper.onStatusCode(data.myactivityanim);
	}

	public void openChat(String userid) {
		// Chat needs a logged-in user; otherwise the login page User_Loading opens instead.
		if (AppUtils.currentUser.islogin()) {
			startActivity(new Intent(activity, ChatActivity.class).putExtra(
					"userId", userid));
		} else {
			this.startPage(User_Loading.class);
		}
	}

	/**
	 * Reads the extra that startWithData or startForResultWithData stored under page's simple
	 * name; null when absent.
	 */
	public Serializable getSerializableArg(Class page) {
		return this.getIntent().getSerializableExtra(page.getSimpleName());
	}

	public void initThreadPool() {
		this.threadPool = Executors.newCachedThreadPool();
	}


	private void applyTitle() {
		if (data.isshowtitle) {
			applyTitleText(data.标题);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper = new ViewTool(this.self());
		// Window style 2 hides the back button in the title bar.
		switch (data.窗口样式) {
		case 2:
			findViewById(R.id.system_topback).setVisibility(View.GONE);
			break;
		default:
			break;
		}
		this.applyTitle();
		if (pendingRequestCode != -1) {
			this.finishActivity();
		}

		// 4.4及以上使用透明状态栏,标题栏加高
		if (Build.VERSION.SDK_INT >= 19) {
			// On API 19 and above, the title bar is set to 70 dp high and the status bar is made
			// translucent; a layout without msc_title_layout only prints the exception.
			Window window = getWindow();
			
			try {
				RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.msc_title_layout);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, helper.dpToPx(70.0F));
				titleLayout.setLayoutParams(params);
				
				window.setFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public MSCActivity self() {
		return this;
	}

	/**
	 * 去应用市场好评
	 * 
	 * @param v
	 */
	public void onClick_MSC_GoHaoPing(View v) {
		helper.openMarket();
	}

	/**
	 * 进入拨号界面
	 * 
	 * @param v
	 */
	public void onClick_MSC_GoPhone(View v) {
		TextView tv = (TextView) v;
		helper.dial(tv.getText().toString());
	}

	/**
	 * 联系客服
	 * 
	 * @param v
	 */
	public void onClick_gokefu(View v) {
		helper.dial(MSCApplication.serviceInfo.info);
	}

	/**
	 * 申请预约
	 * 
	 * @param v
	 */
	public void onClick_ke_shenqingyuyue(View v) {
		startPage(Ke_YuYue.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控/拦截/屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backKeyConsumed) {
				return true;
			}
			// The page is finished here, and the default back handling still runs afterwards.
			this.finishActivity();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Uses activity, so onCreate must already have assigned it.
		imageLoader = FinalBitmap.create(activity);
		int statusBarHeight = MSCApplication.statusBarHeight;
	}

	/**
	 * 联系在线客服
	 */
	public void onClick_titem_kefu(View v) {
		// Needs a logged-in user; it saves a fixed support contact with its nickname through
		// UserUtils, then opens chat with the same id.
		if (AppUtils.currentUser.islogin()) {
			User tobeAddUser = new User();
			tobeAddUser.setUsername("13800000000");
			tobeAddUser.setNick("在线客服");

			UserUtils.saveUserInfo(tobeAddUser);
			startActivity(new Intent(activity, ChatActivity.class).putExtra(
					"userId", "13800000000"));
		} else {
			this.startPage(User_Loading.class);
		}
	}

	public void onClick_msc_userexit(View v) {
		// Confirm logs the user out and closes the page; cancel does nothing.
		ExitConfirmListener confirmListener = new ExitConfirmListener(this);
		CancelClickListener cancelListener = new CancelClickListener(this);
		helper.showDialog("确认退出?", null, confirmListener, cancelListener, null, new String[] { "确定", "取消" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Styles 0, 1 and 2 all lock portrait; any other value leaves the declared orientation.
		switch (data.窗口样式) {
		case 0:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case 1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case 2:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		default:
			break;
		}

		this.initThreadPool();

		// Must be set before helper and the display reads below, which depend on it.
		activity = this.self();

		helper = new ViewTool(activity);

		// Sizes are measured and logged whenever any stored value is still zero or less.
		if (MSCApplication.windowHeight <= 0
				|| MSCApplication.windowWidth <= 0
				|| MSCApplication.statusBarHeight <= 0) {
			MSCApplication.windowHeight = getDisplayDimension(false);
			MSCApplication.windowWidth = getDisplayDimension(true);
			MSCApplication.statusBarHeight = AppUtils
					.getStatusBarHeight(activity);

			helper.logLongMessage("MSCApplication.window_hith:"
					+ MSCApplication.windowHeight);
			helper.logLongMessage("MSCApplication.window_width:"
					+ MSCApplication.windowWidth);
			helper.logLongMessage("MSCApplication.window_statusbarhith:"
					+ MSCApplication.statusBarHeight);
		}

		// Runs before any subclass calls setContentView, as the platform requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 通过LayoutInflater的inflate(int resource，ViewGroup
		// root)方法可获得某个XML文件描述的视图组
		inflater = LayoutInflater.from(this);
	}
}
