/*
 * Handles the app server login response. It stores the entered user name and password on
 * AppUtils.currentUser and lets getuser parse the response. On success it shows a message, starts
 * the chat SDK login and closes the loading screen.
 */
package com.lanbetra;

import com.app.tool.AppUtils;
import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import org.json.JSONException;

class LoginResponseHandler extends NetTask {
    final User_Loading loading;
    private final String userName;
    private final String password;

    LoginResponseHandler(User_Loading loading, ApiRequest request, String userName, String password) {
        super(request);
        this.loading = loading;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        // The credentials are stored before getuser runs, so they stay on currentUser even when
        // parsing fails.
        AppUtils.currentUser.user_name = this.userName;
        AppUtils.currentUser.password = this.password;
        // Only a successful getuser shows the message, starts the chat login and closes the screen.
        if (AppUtils.currentUser.getuser(object)) {
            this.loading.helper.showMessage("登录成功");
            this.loading.startChatLogin();
            this.loading.finishActivity();
        }
    }
}
