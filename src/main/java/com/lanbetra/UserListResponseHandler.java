/*
 * Turns the getUserList response into chat users and installs them as the chat SDK's contact list.
 * Both this success path and onError set loginFlag to 5.
 */
package com.lanbetra;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.app.tool.AppUtils;
import com.app.web.NetTask;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class UserListResponseHandler extends NetTask {
    final UserListRequestTask task;
    private final List<String> contacts;

    UserListResponseHandler(UserListRequestTask task, List<String> contacts) {
        this.task = task;
        this.contacts = contacts;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        AppUtils.logDebug("onSuccess:onTrueControl");
        Map<String, com.easemob.chatuidemo.domain.User> contactMap = new HashMap<String, com.easemob.chatuidemo.domain.User>();
        // Entries are paired with contacts by index, so the response must list users in the order
        // they were sent. If the response is longer than contacts, contacts.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < list.length(); i++) {
            MSCJSONObject jsonObject = list.optJSONObject(i);
            User user = new User();
            user.isfind = true;
            user.setUsername(contacts.get(i));
            user.inityzjuser(jsonObject);
            // Keyed by user name, so a duplicate name keeps the later entry.
            contactMap.put(user.getUsername(), user);
        }
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(contactMap);
        User_Loading.loginFlag = 5;
        AppUtils.logDebug("onSuccess:onTrueControlover");
    }

    @Override
    public void onError(Exception ex, MSCJSONObject response) {
        User_Loading.loginFlag = 5;
    }
}
