/*
 * Handles a tap on an order's evaluate button. A non-empty getIspingjia text is shown as a message
 * and nothing opens; otherwise an evaluation page carrying the order id is started through the
 * Order_Info held by the callback.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCMode;

/**
 * 评价
 */
class EvaluateClickListener implements View.OnClickListener {
	final OrderInfoCallback infoHandler;
	private final Order_Mode mode;

	EvaluateClickListener(OrderInfoCallback orderInfoCallback,Order_Mode mode) {
		infoHandler = orderInfoCallback;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		if(mode.getIspingjia().length()>0){
			infoHandler.info.helper.showMessage(mode.getIspingjia());
		}else{
			MSCMode pageMode = new MSCMode();
			pageMode.type=R.layout.orderpingjia;
			pageMode.title="评价";
			pageMode.info=mode.getId();
			infoHandler.info.startWithData(PublicActivity.class, pageMode);
		}
	}
}
