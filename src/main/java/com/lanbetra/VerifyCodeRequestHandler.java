package com.lanbetra;

import android.widget.TextView;

import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import org.json.JSONException;

/**
 * When the code is sent, it marks the countdown as running and starts a VerifyCountdownTask on the
 * thread pool, unless one is already running. A failure only shows a message.
 */
class VerifyCodeRequestHandler extends NetTask {
    final User_Zhuce activity;
    private final TextView codeView;

    VerifyCodeRequestHandler(User_Zhuce activity, ApiRequest request, TextView codeView) {
        super(request);
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        this.activity.helper.showMessage("发送验证码成功");
        if (!this.activity.countingDown) {
            this.activity.countingDown = true;
            this.activity.threadPool.execute(new VerifyCountdownTask(this, this.codeView));
        }
    }

    @Override
    public void onError(Exception e, MSCJSONObject object) {
        super.onError(e, object);
        this.activity.helper.showMessage("发送验证码失败");
    }
}
