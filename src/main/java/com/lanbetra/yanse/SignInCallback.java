/*
 * Reports a successful sign-in request through the tab's helper. Nothing is read from the reply
 * beyond what the base class does.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

class SignInCallback extends NetTask {
	final Tab_User tab;

	SignInCallback(Tab_User tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject succ, MSCJSONArray list)
			throws JSONException {
		super.dispatchResult(succ, list);
		tab.helper.showMessage("签到成功");
	}
}
