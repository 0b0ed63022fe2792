/*
 * Login screen. onClick_my_denglu requires both fields to be filled, then calls login, which runs
 * a no-cache login request on threadPool through LoginResponseHandler. startChatLogin signs a
 * logged-in user into the chat service, and fetchContacts loads the chat contact list from the
 * server. The forgot-password and register buttons open User_Zhuce with mode type 1 or 0.
 */
package com.lanbetra;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.tool.MSCTabActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_Loading extends MSCActivity {
	@ViewInject(id = R.id.id_userloading_phone)
	EditText phoneInput;
	@ViewInject(id = R.id.id_userloading_password)
	EditText passwordInput;
	/**
	 * Starts at 0 and becomes 1 when fetchContacts starts a contact fetch.
	 */
	public static Object loginFlag = 0;

	final void fetchContacts() {
		loginFlag = 1;
		HXSDKHelper.getInstance().asyncFetchContactsFromServer(
				new ContactListCallback(this));
	}

	public void startChatLogin() {
		if (AppUtils.currentUser.islogin()) {
			AppUtils.displayProgressDialog();
			// Both the chat account name and password are "user-" followed by the MD5 of the user
			// ID, so nothing typed here reaches the chat login.
			final String hkey = "user-"
					+ AppUtils.md5(AppUtils.currentUser.getUser_id());
			EMChatManager.getInstance().login(hkey, hkey,
					new ChatLoginCallback(this, hkey));
			// isback skips the switch to tab 3 once and is then cleared; otherwise every chat
			// login selects tab 3.
			if (AppUtils.currentUser.isback) {
				AppUtils.currentUser.isback = false;
			} else {
				MSCTabActivity.selectTab(3);
			}
		}
	}

	public void login(final String phone, final String password) {
		ApiRequest request = new ApiRequest("login");
		SelectedFormParam usernameParam = new SelectedFormParam("username", phone);
		SelectedFormParam passwordParam = new SelectedFormParam("password", password);
		request.addParams(usernameParam, passwordParam);
		request.markNoCache();
		threadPool.execute(new LoginResponseHandler(this, request, phone,
				password));
	}

	public void onClick_my_denglu(View view) {
		if (helper.isEmptyText(phoneInput) || helper.isEmptyText(passwordInput)) {
			helper.showMessage("请填入用户名和密码");
			return;
		}
		final String phone = phoneInput.getText().toString();
		final String password = passwordInput.getText().toString();
		login(phone, password);
	}

	public void onClick_my_wangjimima(View view) {
		MSCMode mMode = new MSCMode();
		mMode.type = 1;
		startWithData(User_Zhuce.class, mMode);
	}

	public void onClick_my_zhuce(View view) {
		MSCMode mMode = new MSCMode();
		mMode.type = 0;
		startWithData(User_Zhuce.class, mMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msc_layout_user_loading);
		applyTitleText("");
		phoneInput.setText(helper.getPhoneNumber());
		// Calls EXITUSER on the current user each time this screen is created. If tab 3 is the
		// current tab, the tab host moves to tab 0.
		AppUtils.currentUser.EXITUSER();

		if (MSCTabActivity.currentTab == 3) {
			MSCTabActivity.selectTab(0);
		}

	}
}
