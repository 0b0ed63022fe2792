/*
 * Payment screen for an order passed in as the activity argument; a logged-out user is sent to
 * login and the screen finishes. Otherwise it shows the price, fills a two-entry pay-method
 * spinner, clears the gold input and sends orderPay for the order to ScoreHintCallback. The pay
 * button posts orderaddgold with the order id and the gold input, handled by ZhiFuPayCallback.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class ZhiFu extends MSCActivity {
	Handler handler = new ZhiFuPayHandler(this);
	int payMethod;
	int goldAmount;

	Order_Mode order;
	@ViewInject(id = R.id.id_zhifu_price)
	TextView priceText;

	@ViewInject(id = R.id.id_zhifu_jinbi)
	EditText goldInput;

	@ViewInject(id = R.id.id_zhifu_fangshi)
	Spinner payMethodSpinner;

	/**
	 * Relies on order having been set in onCreate, which happens only for a logged-in user.
	 */
	public void onClick_zhifu_zhifu(View v) {
		ApiRequest request = new ApiRequest("order", "orderaddgold");
		request.addParams(new SelectedFormParam("orderid", order.getId()),
				new SelectedFormParam("gold", goldInput));

		request.addUserParams();
		request.submit(new ZhiFuPayCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhifu);

		if (!AppUtils.currentUser.islogin()) {
			// 跳转到登录界面
			startPage(User_Loading.class);
			finishActivity();
		} else {
			applyTitleText("支付");
			order = (Order_Mode) getSerializableArg(ZhiFu.class);

			priceText.setText("￥" + order.getPrice());

			// Two spinner entries, at positions 0 and 1, whose titles are set below; selections go
			// to ZhiFuSpinnerListener.
			MSCMode[] payModes = new MSCMode[] { new MSCMode(), new MSCMode(), };

			payModes[0].setTitle("支付宝支付");
			payModes[1].setTitle("微信支付");

			activity.backgroundColor = R.color.orange_color;
			ModeSpinnerAdapter payMethodSpinnerAdapter = new ModeSpinnerAdapter(activity, payModes);
			payMethodSpinner.setAdapter(payMethodSpinnerAdapter);

			payMethodSpinner.setOnItemSelectedListener(new ZhiFuSpinnerListener(this));
			// The gold input starts empty each time the screen is created.
			goldInput.setText("");
			ApiRequest request = new ApiRequest("order", "orderPay");

			request.addParams(new SelectedFormParam("orderid", order.getId()));

			request.submit(new ScoreHintCallback(this));

		}

	}
}
