/*
 * Handles the place-order reply by overriding onResult, with onJsonLoaded left empty. It shows a
 * pay-soon message, then opens ZhiFu with the parsed Order_Mode cast to Serializable.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import java.io.Serializable;

/**
 * 下订单回调
 */
class OrderSubmitCallback extends NetTask {
	final OnToOneBuy buy;

	OrderSubmitCallback(OnToOneBuy onToOneBuy) {
		buy = onToOneBuy;
	}

	@Override
	public void onJsonLoaded(MSCJSONObject result) {
		
	}
	
	@Override
	public void onResult(MSCJSONObject resultJson, MSCJSONArray resultJsonArray) {
		buy.helper.showMessage("下单成功,请您尽快完成支付");
		Order_Mode order = Order_Mode.fill(resultJson);
		buy.startWithData(ZhiFu.class, (Serializable) order);			
	}
}
