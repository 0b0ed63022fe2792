/*
 * Handles the reply to the finish-order request sent by FinishClickListener. Once the base
 * dispatch has run, it opens the same evaluation page that EvaluateClickListener opens, so
 * finishing a lesson leads straight into evaluating it.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 结课回调
 */
class FinishCallback extends NetTask {
	final FinishClickListener finishListener;
	private final Order_Mode mode;

	FinishCallback(FinishClickListener finishClickListener,Order_Mode mode) {
		finishListener = finishClickListener;
		this.mode = mode;
	}

	@Override
	public void dispatchResult(MSCJSONObject resultJson,MSCJSONArray resultJsonArray) throws JSONException {
		super.dispatchResult(resultJson, resultJsonArray);
		
		// Same layout, title and order-id info as EvaluateClickListener builds, so both paths land
		// on one page.
		MSCMode pageMode = new MSCMode();
		pageMode.type=R.layout.orderpingjia;
		pageMode.title="评价";
		pageMode.info=mode.getId();
		finishListener.infoHandler.info.startWithData(PublicActivity.class, pageMode);
	}
}
