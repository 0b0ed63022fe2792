/*
 * Click handler for one question row: it fixes the position at bind time and fetches the item from
 * the adapter only when tapped, passing it to Ti_ItemInfo.
 */
package com.lanbetra.yanse;

import android.view.View;

/**
 * Opens the question detail screen and passes the tapped item to it as serializable data.
 */
class DaYiItemClickListener
    implements android.view.View.OnClickListener
{
    final DaYiListAdapter adapter;
    private final int position;

    DaYiItemClickListener(DaYiListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.startWithData(Ti_ItemInfo.class, adapter.getMode(position));
    }
}
