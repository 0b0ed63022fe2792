/*
 * Handles the result of the chat SDK login started from the loading screen. On error it posts a
 * failure message to the UI thread and dismisses the progress dialog. On success it stores the
 * user name in the chat application and loads saved conversations. It then dismisses the dialog
 * and asks the loading screen to fetch contacts.
 */
package com.lanbetra;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.lanbetra.yanse.R;
import com.app.tool.AppUtils;

class ChatLoginCallback implements EMCallBack {
    final User_Loading loading;
    private final String userName;

    ChatLoginCallback(User_Loading loading, String userName) {
        this.loading = loading;
        this.userName = userName;
    }

    @Override
    public void onError(int code, String message) {
        // The message is shown through LoginFailedNotifier on the UI thread, while the dialog is
        // dismissed straight from this callback.
        this.loading.runOnUiThread(new LoginFailedNotifier(this));
        AppUtils.dismissProgressDialog();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        DemoApplication.getInstance().setUserName(this.userName);
        DemoApplication.getInstance().setPassword(this.userName);
        // If loading conversations throws, the chat session is logged out, the dialog dismissed,
        // and the method returns before fetching contacts.
        try {
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
            DemoHXSDKHelper.getInstance().logout(true, null);
            AppUtils.dismissProgressDialog();
            this.loading.helper.showStringResource(R.string.login_failure_failed);
            return;
        }
        AppUtils.dismissProgressDialog();
        this.loading.fetchContacts();
    }
}
