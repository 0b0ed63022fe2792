/*
 * On a successful praise reply, shows a message, raises the answer's count by one and displays it,
 * marks the mode praised and swaps in the praised icon. Setting the flag is what makes
 * PraiseClickListener ignore later taps, since its listeners stay attached.
 */
package com.lanbetra.yanse.question;

import com.lanbetra.yanse.R;
import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 点赞回调
 */
class PraiseCallback extends NetTask {
	final PraiseClickListener praiseListener;
	private final Ti_HuiDa_Mode mode;

	PraiseCallback(PraiseClickListener praiseClickListener,Ti_HuiDa_Mode mode) {
		praiseListener = praiseClickListener;
		this.mode = mode;
	}

	@Override
	public void dispatchResult(MSCJSONObject resultJson,MSCJSONArray resultJsonArray) throws JSONException {
		super.dispatchResult(resultJson, resultJsonArray);
		praiseListener.question.tools.showMessage("点赞成功");
		mode.setPraise(mode.getPraise()+1);
		praiseListener.question.praiseCountView.setText(""+mode.getPraise());
		mode.setPraise(true);
		praiseListener.question.praiseIcon.setImageResource(R.drawable.yizan);
	}
}
