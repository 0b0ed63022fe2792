/*
 * Handles the reply to order creation: on success it tells the user to pay, builds an Order_Mode
 * from the reply and opens the payment page with it; on error it shows the message carried in the
 * error info.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import java.io.Serializable;

/**
 * 
 * 创建订单回调
 * 
 * 
 */
class CreateOrderCallback extends NetTask {

	final CourseBuyClick owner;

	CreateOrderCallback(CourseBuyClick click) {
		owner = click;
	}

	@Override
	public void onJsonLoaded(MSCJSONObject jsonObject) {
	}

	@Override
	public void onError(Exception error, MSCJSONObject info) {
		super.onError(error, info);
		owner.adapter.owner.item.helper.showMessage(info.mscGetMsg());
	}

	@Override
	public void onResult(MSCJSONObject jsonObject, MSCJSONArray jsonArray) {
		owner.adapter.owner.item.helper.showMessage("下单成功,请您尽快完成支付");
		Order_Mode mode = Order_Mode.fill(jsonObject);
		owner.adapter.owner.item.startWithData(ZhiFu.class, (Serializable) mode);
	}
}
