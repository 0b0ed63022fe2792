/*
 * Fills the invite screen from the server reply. The invitenum field becomes the primary text with
 * a count suffix, and invitecode is stored on the activity before it is shown in the secondary
 * text.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 邀请的朋友
 */
class InviteInfoCallback extends NetTask {
	final PublicActivity activity;

	InviteInfoCallback(PublicActivity publicActivity) {
		activity = publicActivity;
	}

	@Override
	public void dispatchResult(MSCJSONObject resultJson,MSCJSONArray resultJsonArray) throws JSONException {
		super.dispatchResult(resultJson, resultJsonArray);
		activity.primaryText.setText(resultJson.optString("invitenum")+"人");
		activity.inviteCode=resultJson.optString("invitecode");
		activity.secondaryText.setText("我的邀请码:"+activity.inviteCode);
	}
}
