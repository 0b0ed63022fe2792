/*
 * Handles a tap on the adopt button of one answer row by sending the question id and that answer's
 * id to the answer-adopt API; AdoptCallback handles the reply.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

/**
 * 
 * 单个回答采纳点击事件
 * 
 * 
 */
class AdoptClick implements View.OnClickListener {

	final AnswerListAdapter adapter;

	/**
	 * Row index fixed when the listener is made; the answer model is looked up from the adapter
	 * only when the tap happens.
	 */
	private final int position;

	AdoptClick(AnswerListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ApiRequest request = new ApiRequest("ask", "answerAdopt");
		Ti_HuiDa_Mode mode = (Ti_HuiDa_Mode) adapter.getMode(position);
		QueryParam ti_id = new SelectedFormParam("askid",adapter.info.currentMode.getId()) , ti_huida_id = new SelectedFormParam("answerid", mode.getId());
		request.addParams(ti_id, ti_huida_id);
		request.submit(new AdoptCallback(this));
	}

}
