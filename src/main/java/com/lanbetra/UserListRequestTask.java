/*
 * Runs on the UI thread after the contacts arrive. It joins the chat user names with commas and
 * submits getUserList to look up their app details, which UserListResponseHandler handles.
 * loginFlag becomes 4 on start, and 5 when no request is sent.
 */
package com.lanbetra;

import com.app.tool.AppUtils;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

import java.util.List;

class UserListRequestTask implements Runnable {
    final ContactListCallback callback;
    private final List<String> contacts;

    UserListRequestTask(ContactListCallback callback, List<String> contacts) {
        this.callback = callback;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        User_Loading.loginFlag = 4;
        AppUtils.logDebug("onSuccess:run");
        ApiRequest request = new ApiRequest("teacher", "easemob", "getUserList");
        String con = "";
        for (String c : this.contacts) {
            con = String.valueOf(con) + c + ",";
        }
        // With names a and b, con is "a,b," (length 4) and is trimmed to "a,b". An empty list
        // leaves con empty. A single name of up to two characters also fails the length check, so
        // no request is sent.
        if (con.length() > 3) {
            con = con.substring(0, con.length() - 1);
            request.addParams(new QueryParam[]{new SelectedFormParam("userList", con)});
            request.submit(new UserListResponseHandler(this, this.contacts));
        } else {
            User_Loading.loginFlag = 5;
        }
        AppUtils.logDebug("onSuccess:runover");
    }
}
