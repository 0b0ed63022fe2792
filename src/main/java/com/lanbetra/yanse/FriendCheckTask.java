/*
 * Runnable that checks whether the viewed user's key is in the chat contact list and, if so, posts
 * FriendCheckUiTask to the UI thread to change the add-friend button.
 */
package com.lanbetra.yanse;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.app.tool.AppUtils;

class FriendCheckTask
    implements Runnable
{
    final UserProfileCallback owner;

    FriendCheckTask(UserProfileCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            boolean isContact = EMContactManager.getInstance().getContactUserNames().contains(AppUtils.getUserKey(owner.activity.userMode.getId()));
            // runOnUiThread is used because Android views may only be touched on the UI thread; on
            // an EaseMobException the button is left as it was.
            if(isContact)
                owner.activity.activity.runOnUiThread(new FriendCheckUiTask(this));
        }
        catch(EaseMobException e)
        {
            e.printStackTrace();
        }
    }
}
