/*
 * Reply handler for ZhiFu's pay request: it reads payprice and builds a trade number, then starts
 * WeChat Pay when payMethod is 1 and the Alipay SDK flow otherwise.
 */
package com.lanbetra.yanse;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.weixin.paydemo.WeChatPayHelper;

import org.json.JSONException;

class ZhiFuPayCallback extends NetTask {
    final ZhiFu owner;

    ZhiFuPayCallback(ZhiFu owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows) throws JSONException {
        super.dispatchResult(result, rows);
        String payprice = result.optString("payprice");
        // String concatenation, not addition: order id 57 at 1000 seconds gives 571000.
        String tradeNo = this.owner.order.getId() + (System.currentTimeMillis() / 1000);
        if (this.owner.payMethod == 1) {
            WeChatPayHelper helper = new WeChatPayHelper(this.owner.activity);
            // WeChat takes the amount in cents: "12.5" becomes 1250; rounding keeps "9.9" at 990
            // although the float product is a little below it.
            int cents = Math.round(Float.valueOf(payprice).floatValue() * 100.0f);
            helper.submitOrder(cents + "", tradeNo, this.owner.helper.getLocalIp(), tradeNo, new ApiRequest().baseUrl + "/wxpay/notify.php");
            this.owner.helper.showMessage("正在调用微信支付");
            // ZhiFu closes at once on this branch, before any payment result.
            this.owner.finishActivity();
            return;
        }
        PayDemoActivity pay = new PayDemoActivity(this.owner.activity);
        // Pointing the SDK at ZhiFu's handler is how the Alipay outcome gets back to the activity,
        // which stays open meanwhile.
        pay.mHandler = this.owner.handler;
        pay.pay(pay.getOrderInfo(tradeNo, tradeNo, new StringBuilder(String.valueOf(payprice)).toString(), tradeNo, new ApiRequest().baseUrl + "/pay/notify_url.php"));
    }
}
