/*
 * Handles a registration response that reaches dispatchResult. After the base NetTask handling, it
 * shows a success message and closes the registration screen.
 */
package com.lanbetra;

import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import org.json.JSONException;

class RegisterResponseHandler extends NetTask {
    final User_Zhuce activity;

    RegisterResponseHandler(User_Zhuce activity, ApiRequest request) {
        super(request);
        this.activity = activity;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        activity.helper.showMessage("注册成功");
        activity.finishActivity();
    }
}
