/*
 * Turns messages posted to ZhiFu into toasts: what 1 carries a payment result string parsed by
 * PayResult, and what 2 carries a check result shown as is; other codes are ignored.
 */
package com.lanbetra.yanse;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;

class ZhiFuPayHandler extends Handler {
    final ZhiFu owner;

    ZhiFuPayHandler(ZhiFu owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                String resultStatus = payResult.getResultStatus();
                // Only status 9000 closes the activity; 8000 shows a still-confirming toast and
                // leaves it open, and any other status shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.owner.self(), "支付成功", Toast.LENGTH_SHORT).show();
                    this.owner.finishActivity();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.owner.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.owner.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                Toast.makeText(this.owner.activity, "检查结果为：" + message.obj, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
