/*
 * Handles both registration and password reset, chosen by the launching MSCMode's type: 0
 * registers, and 1 resets and hides the registration-only layout. onClick_my_getsmscode sends an
 * SMS code request for a phone number that passes the format check. onClick_my_subzhuce checks the
 * form and sends a register or reset request. Both requests run on threadPool with their own
 * response handlers.
 */
package com.lanbetra;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 注册与重置密码
 * 
 */
public class User_Zhuce extends MSCActivity {
	@ViewInject(id = R.id.id_myzc_phone)
	EditText phoneInput;
	@ViewInject(id = R.id.id_myzc_smscode)
	EditText smsCodeInput;
	@ViewInject(id = R.id.id_myzc_passsword)
	EditText passwordInput;
	@ViewInject(id = R.id.id_myzc_passswordto)
	EditText confirmPasswordInput;
	@ViewInject(id = R.id.id_myzc_yaoqingma)
	EditText inviteCodeInput;

	/**
	 * Read by onClick_my_getsmscode. While this is true, a tap only shows the seconds left, for
	 * example 60 at the start, and sends nothing.
	 */
	boolean countingDown = false;
	int countdownSeconds = 60;
	int mode;

	public void onClick_my_getsmscode(View view) {
		if (countingDown) {
			helper.showMessage("" + countdownSeconds + "秒后点击发送验证码");
			return;
		}
		TextView tv = (TextView) view;
		if (AppUtils.isPhoneNumberText(phoneInput)) {
			ApiRequest request = new ApiRequest("login", "sendCode");
			QueryParam phoneParam = new SelectedFormParam("phone", phoneInput);
			request.addParams(phoneParam);
			threadPool.execute(new VerifyCodeRequestHandler(this, request, tv));
		} else {
			helper.showMessage("请输入正确的手机号");
			return;
		}
	}

	public void onClick_my_subzhuce(View view) {
		// The invite code is optional. The SMS code, phone and password must be non-empty, and the
		// two passwords must match exactly.
		if (isTextEmpty(smsCodeInput) || isTextEmpty(phoneInput)
				|| isTextEmpty(passwordInput)) {
			helper.showMessage("重要参数为空");
			return;
		}
		if (!passwordInput.getText().toString()
				.equals(confirmPasswordInput.getText().toString())) {
			helper.showMessage("二次输入密码不符");
			return;
		}
		ApiRequest request = new ApiRequest("login", "register");
		// Mode 1 replaces the request with a reset request, but the same four fields, including
		// the invite code, are still sent.
		if (mode == 1) {
			request = new ApiRequest("resetpassword");
		}

		SelectedFormParam passwordParam = new SelectedFormParam("password",
				passwordInput);
		SelectedFormParam phoneParam = new SelectedFormParam("username",
				phoneInput);
		SelectedFormParam inviteCodeParam = new SelectedFormParam(
				"invite_code", inviteCodeInput);
		SelectedFormParam codeParam = new SelectedFormParam("code",
				smsCodeInput);
		request.addParams(passwordParam, phoneParam, inviteCodeParam, codeParam);
		threadPool.execute(new RegisterResponseHandler(this, request));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msc_layout_user_zhuce);
		MSCMode mode = (MSCMode) getSerializableArg(User_Zhuce.class);
		this.mode = mode.type;
		if (this.mode == 1) {
			findViewById(R.id.id_my_zhucelayout).setVisibility(View.GONE);
			passwordInput.setHint("");
			confirmPasswordInput.setHint("");
			applyTitleText("");
		} else {
			applyTitleText("");
		}
		phoneInput.setText(helper.getPhoneNumber());

	}

}
