/*
 * Runnable that ChatLoginCallback.onError posts to the UI thread; it shows the chat login failure
 * message through the loading screen's helper.
 */
package com.lanbetra;

class LoginFailedNotifier implements Runnable {
    final ChatLoginCallback callback;

    LoginFailedNotifier(ChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.loading.helper.showMessage("环信登录失败");
    }
}
