/*
 * Sends the finish request for one order on a tap. The order id is posted as the id field to
 * order/finish, and the reply goes to a FinishCallback that reaches the activity back through this
 * listener.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

/**
 * 结课点击
 */
class FinishClickListener implements View.OnClickListener {
	final OrderInfoCallback infoHandler;
	private final Order_Mode mode;

	FinishClickListener(OrderInfoCallback orderInfoCallback,Order_Mode mode) {
		infoHandler = orderInfoCallback;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		ApiRequest request=new ApiRequest("order", "finish");
		request.addParams(new QueryParam[] {
				new SelectedFormParam("id", mode.getId())
		});
		request.submit(new FinishCallback(this, mode));
	}
}
