package com.lanbetra.yanse;

import android.view.View;

/**
 * Opens the question detail screen and passes the tapped item to it as serializable data.
 */
class UserItemClickListener
    implements android.view.View.OnClickListener
{
    final UserListAdapter adapter;
    private final int position;

    UserItemClickListener(UserListAdapter userlistadapter, int i)
    {
        adapter = userlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.startWithData(Ti_ItemInfo.class, adapter.getMode(position));
    }
}
