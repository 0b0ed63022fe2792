/*
 * Handles the reply to adopting an answer: after the base class processes it, shows a success
 * message and closes the question screen reached through the adapter's info.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 
 * 采纳单个回答回调
 * 
 */
class AdoptCallback  extends NetTask {

	final AdoptClick owner;

	AdoptCallback(AdoptClick adoptClick) {
		owner = adoptClick;
	}

	@Override
	public void dispatchResult(MSCJSONObject jsonObject,
			MSCJSONArray jsonArray) throws JSONException {
		super.dispatchResult(jsonObject, jsonArray);
		owner.adapter.info.helper.showMessage("采纳成功!");
		owner.adapter.info.finishActivity();
	}

}
