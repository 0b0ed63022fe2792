/*
 * Profile settings screen. onCreate fills the sex spinner with two fixed options, wires the avatar
 * picker and the save button, and starts loading user info on threadPool through
 * UserInfoLoadHandler. Activity results go to activityResultHandler. The education choice opens
 * PublicActivity with the userset_setxueli layout, and TitleSelectHandler receives its result.
 */
package com.lanbetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbetra.yanse.PublicActivity;
import com.lanbetra.yanse.R;
import com.lanbetra.yanse.mode.YanZhiJiaUserMode;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.ImageUploadTask;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_Set extends MSCActivity {

	@ViewInject(id = R.id.id_user_img)
	ImageView avatarView;
	@ViewInject(id = R.id.id_user_yuanxiao_city)
	Spinner citySpinner;
	@ViewInject(id = R.id.id_user_yuanxiao)
	Spinner schoolSpinner;
	@ViewInject(id = R.id.id_user_zhuanye)
	Spinner majorSpinner;
	@ViewInject(id = R.id.id_user_sex)
	Spinner sexSpinner;
	@ViewInject(id = R.id.id_user_nickname)
	EditText nicknameInput;
	@ViewInject(id = R.id.id_user_qianming)
	EditText signatureInput;
	@ViewInject(id = R.id.id_user_hujisuozaidi)
	EditText hometownInput;
	YanZhiJiaUserMode userMode;
	@ViewInject(id = R.id.id_user_xueli)
	TextView educationView;
	/**
	 * Created in onCreate as a UserInfoSaveHandler. onActivityResult forwards every result to it,
	 * so it must be set before any result arrives.
	 */
	ImageUploadTask activityResultHandler;

	public User_Set() {
		super(new MSCActivityData(""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activityResultHandler.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick_userset_editpaypassword(View v) {

	}

	public void onClick_userset_setxueli(View v) {

		MSCMode mMode = new MSCMode();
		mMode.title = "";
		// Here type carries a layout resource id rather than a small mode number.
		mMode.type = R.layout.userset_setxueli;
		startForResultWithData(PublicActivity.class, new TitleSelectHandler(
				this, this), mMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_set);
		MSCMode[] sexlist = new MSCMode[2];
		MSCMode maleMode = new MSCMode();
		// The spinner option ids are "1" for 男 and "2" for 女, and ModeSpinnerAdapter shows their
		// titles.
		maleMode.id = "1";
		maleMode.title = "男";
		sexlist[0] = maleMode;
		MSCMode femaleMode = new MSCMode();
		femaleMode.id = "2";
		femaleMode.title = "女";
		sexlist[1] = femaleMode;
		ModeSpinnerAdapter sexAdapter = new ModeSpinnerAdapter(activity,
				sexlist);
		sexSpinner.setAdapter(sexAdapter);

		activityResultHandler = new UserInfoSaveHandler(this,
				new AvatarBitmapCallback(this));
		avatarView.setOnClickListener(new PickerClickListener(this));
		activityResultHandler.setImageType("");
		// The right title button saves the edits through UserInfoUpdateClickListener.
		setRightButton(R.drawable.baocun, new UserInfoUpdateClickListener(this));
		ApiRequest request = new ApiRequest("user", "getUserInfor");
		request.markNoCache();
		threadPool.execute(new UserInfoLoadHandler(this, request));
	}
}
