/*
 * Row click handler for the favourites list: type 0 entries open Teacher_Item, every other type
 * opens User_Item, each given the entry's id.
 */
package com.lanbetra.yanse;

import android.view.View;

class LiveItemClickListener
    implements android.view.View.OnClickListener
{
    final LiveListAdapter adapter;
    private final int position;

    LiveItemClickListener(LiveListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The mode is looked up by position when the row is clicked, not captured when the row is
        // bound.
        if(adapter.getMode(position).type == 0)
        {
            adapter.activity.activity.startWithData(Teacher_Item.class, adapter.getMode(position).getId());
            return;
        } else
        {
            adapter.activity.activity.startWithData(User_Item.class, adapter.getMode(position).getId());
            return;
        }
    }
}
