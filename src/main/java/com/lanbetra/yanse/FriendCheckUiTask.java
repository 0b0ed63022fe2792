/*
 * Runs on the UI thread to put a fixed label on the add-friend button and redirect its clicks to
 * AddFriendClickListener.
 */
package com.lanbetra.yanse;

class FriendCheckUiTask
    implements Runnable
{
    final FriendCheckTask owner;

    FriendCheckUiTask(FriendCheckTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.activity.addFriendButton.setText("\u5DF2\u7ECF\u662F\u597D\u53CB\u4E86");
        owner.owner.activity.addFriendButton.setOnClickListener(new AddFriendClickListener(this));
    }
}
