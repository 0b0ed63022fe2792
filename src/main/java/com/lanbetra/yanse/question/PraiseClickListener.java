/*
 * Sends a praise for an answer, posting the answer id as concernid with type "2" to
 * concern/setConcern. A mode already marked praised sends nothing; PraiseCallback sets that flag
 * when the reply succeeds.
 */
package com.lanbetra.yanse.question;

import android.view.View;

import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

/**
 * 点赞
 */
class PraiseClickListener implements View.OnClickListener {
	final QuestionItemView question;
	private final Ti_HuiDa_Mode mode;

	PraiseClickListener(QuestionItemView questionItemView,Ti_HuiDa_Mode mode) {
		question = questionItemView;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		if(!mode.isPraise()){
			ApiRequest request = new ApiRequest("concern", "setConcern");
			request.addParams(new QueryParam[]{
					new SelectedFormParam("concernid", mode.getId()),
					new SelectedFormParam("type", "2")
					});
			request.submit(new PraiseCallback(PraiseClickListener.this, mode));
		}
	}
}
