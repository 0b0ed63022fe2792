/*
 * Caches a favourites row's four views so recycled rows skip repeated findViewById lookups.
 */
package com.lanbetra.yanse;

import android.widget.ImageView;
import android.widget.TextView;

class LiveViewHolder
{
    TextView info;
    TextView title;
    ImageView avatar;
    ImageView roleIcon;
    final LiveListAdapter owner;

    LiveViewHolder(LiveListAdapter owner)
    {
        this.owner = owner;
    }
}
