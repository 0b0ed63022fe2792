/*
 * Settings screen: it shows a logout button only when logged in and links to the about and
 * account-security pages. It also keeps a message-notification switch backed by a single SaveSMS
 * row with id "1" in a FinalDb database. onCreate reads that row to set the switch, or writes a
 * default of 1 when the row is missing or the read throws.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import com.lanbetra.User_Zhuce;
import com.lanbetra.yanse.mode.SaveSMS;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

public class User_SeZhi extends MSCActivity {

	@ViewInject(id = R.id.id_sezhi_xiaoxitixing)
	Switch messageSwitch;

	@ViewInject(id = R.id.id_sezhi_tuichu)
	Button logoutButton;

	/**
	 * Replaces the single row: any existing id-1 row is deleted and the row is saved with the new
	 * value. If the lookup or delete throws, a new row with id 1 is built instead.
	 */
	void saveSmsSetting(int value) {
		FinalDb db = FinalDb.create(activity);
		SaveSMS smsSave = new SaveSMS();

		try {
			// 查一下是否存储过，若有就删除并重新存
			smsSave = db.findById("1", SaveSMS.class);
			db.delete(smsSave);
		} catch (Exception e) {
			smsSave = new SaveSMS();
			smsSave.setId("1");
		}

		smsSave.setIsopen(value);
		db.save(smsSave);
	}

	public void onClick_shezhi_aboutwe(View v) {
		MSCMode mode = new MSCMode();
		// The about page is a PublicActivity told which layout to show through mode.type.
		mode.type = R.layout.about_we;
		mode.title = "关于我们";
		startWithData(PublicActivity.class, mode);
	}

	public void onClick_shezhi_anquan(View v) {
		MSCMode mode = new MSCMode();
		// Passes mode.type 1 to User_Zhuce; its meaning is defined there.
		mode.type = 1;
		startWithData(User_Zhuce.class, mode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sezhi);

		applyTitleText("设置");

		if (AppUtils.currentUser.islogin()) {
			logoutButton.setOnClickListener(new SeZhiLogoutListener(this));
		} else {
			logoutButton.setVisibility(View.GONE);
		}
		try {
			FinalDb db = FinalDb.create(activity);
			SaveSMS smsSave = db.findById("1", SaveSMS.class);
			if (smsSave != null) {
				// isopen 1 means checked; any other value leaves the switch off.
				messageSwitch.setChecked(smsSave.isopen==1);
			} else {
				saveSmsSetting(1);
			}
		} catch (Exception e) {
			saveSmsSetting(1);
		}

		// The listener is attached after setChecked, so setting the initial state does not fire
		// it.
		messageSwitch.setOnCheckedChangeListener(new SeZhiNotifyCheckListener(
				this));
	}

}
