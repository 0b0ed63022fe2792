/*
 * Receives the chat contact user names after login. When both the chat SDK and the app user are
 * logged in, it copies the nickname and avatar from User.jiaUserMode into the chat profile. It
 * then posts UserListRequestTask to the UI thread to fetch app details for those names. Progress
 * goes to the static User_Loading.loginFlag: 3 on arrival, -1 when the chat session is not logged
 * in, and the SDK error code on failure.
 */
package com.lanbetra;

import com.easemob.EMValueCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.ixranor.mode.User;
import com.app.tool.AppUtils;

import java.util.List;

class ContactListCallback implements EMValueCallBack {
    final User_Loading loading;

    ContactListCallback(User_Loading loading) {
        this.loading = loading;
    }

    public void handleContactList(List<String> usernames) {
        User_Loading.loginFlag = 3;
        if (DemoHXSDKHelper.getInstance().isLogined()) {
            if (AppUtils.currentUser.islogin() && User.jiaUserMode != null) {
                // 更新本地的昵称和头像
                ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().updateParseNickName(User.jiaUserMode.getRealname());
                String pic = User.jiaUserMode.getPic();
                com.easemob.chatuidemo.domain.User user = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().getCurrentUserInfo();
                // The avatar is written only when the stored one is null, empty, or differs from
                // pic ignoring case, so an unchanged avatar is not set again.
                if ((user.getAvatar() == null || user.getAvatar().isEmpty() || !user.getAvatar().equalsIgnoreCase(pic))) {
                    ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().setCurrentUserAvatar(pic);
                    AppUtils.logDebug("更新头像完成:" + pic);
                } else {
                    AppUtils.logDebug("本来就有:" + user.getAvatar());
                }

                AppUtils.logDebug("onSuccess:runOnUiThread");
                this.loading.runOnUiThread(new UserListRequestTask(this, usernames));

            } else {
                AppUtils.logDebug("更新环信数据失败,本地数据有误");
            }
        } else {
            AppUtils.logDebug("更新环信数据失败,未登录");
            User_Loading.loginFlag = -1;
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        HXSDKHelper.getInstance().notifyContactsSyncListener(false);
        User_Loading.loginFlag = errorCode;
    }

    @Override
    public void onSuccess(Object value) {
        // The unchecked cast expects the SDK value to be a List of user name strings.
        handleContactList((List<String>) value);
    }
}
