/*
 * Forwards a click to onClick_useritem_sixin on the activity reached through the
 * FriendCheckUiTask, FriendCheckTask and UserProfileCallback chain.
 */
package com.lanbetra.yanse;

import android.view.View;

class AddFriendClickListener
    implements android.view.View.OnClickListener
{
    final FriendCheckUiTask owner;

    AddFriendClickListener(FriendCheckUiTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.owner.owner.activity.onClick_useritem_sixin(view);
    }
}
