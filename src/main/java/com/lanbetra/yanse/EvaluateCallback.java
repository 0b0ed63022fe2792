/*
 * Handles the reply to an evaluation submit: after the base NetTask dispatch runs, it shows a
 * success message and closes the PublicActivity it was built with.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 *评价 
 */
class EvaluateCallback extends NetTask {
	final PublicActivity activity;

	EvaluateCallback(PublicActivity publicActivity) {
		activity = publicActivity;
	}

	@Override
	public void dispatchResult(MSCJSONObject resultJson,MSCJSONArray resultJsonArray) throws JSONException {
		super.dispatchResult(resultJson, resultJsonArray);
		activity.helper.showMessage("评价成功");
		activity.finishActivity();
	}
}
