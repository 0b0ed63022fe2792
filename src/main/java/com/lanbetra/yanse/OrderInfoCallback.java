/*
 * Fills the Order_Info screen when the order details arrive, parsing the reply into an Order_Mode
 * and writing its fields to the views. Listeners made here keep this callback so they reach the
 * activity through info.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 订单信息加载完毕后响应
 */
class OrderInfoCallback extends NetTask {
	final Order_Info info;

	OrderInfoCallback(Order_Info info) {
		this.info = info;
	}

	@Override
	public void dispatchResult(MSCJSONObject resultObj,MSCJSONArray resultArray) throws JSONException {
		super.dispatchResult(resultObj, resultArray);
		
		final Order_Mode mode = Order_Mode.fill(resultObj);
		info.orderIdText.setText(mode.getId());
		info.titleText.setText(mode.getTitle());
		info.durationText.setText(mode.getHours());
		info.openTimeText.setText(AppUtils.formatDate(mode.getStartdate()));
		
		// Only teach type "1", in any case, gets the first label; any other value, empty included,
		// gets the second.
		if (mode.getTeachtype().equalsIgnoreCase("1")) {
			info.teachingMethodText.setText("面授");
		} else {
			info.teachingMethodText.setText("在线课程");
		}
		info.amountText.setText("￥"+mode.getPrice());
		
		// Type 2 gets the finish action while ordertype is "1" and the order is not closed, and
		// the evaluate action otherwise; the break inside the if skips the evaluate setup. Type 3
		// swaps the button for the success image, and other types keep the layout.
		switch (mode.getType()) {
		case 2:
			if(mode.ordertype.equalsIgnoreCase("1")&&!mode.close){
				info.payButton.setText("结课");
				info.payButton.setOnClickListener(new FinishClickListener(OrderInfoCallback.this, mode));
				break;
			}
			info.payButton.setText("评价");
			info.payButton.setOnClickListener(new EvaluateClickListener(OrderInfoCallback.this, mode));
			break;
		case 3:
			info.payButton.setVisibility(View.GONE);
			info.successImage.setVisibility(View.VISIBLE);
			break;
		
		}
	}
}
