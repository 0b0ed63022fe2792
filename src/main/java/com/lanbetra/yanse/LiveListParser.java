/*
 * Turns the favourites rows into MSCMode entries for LiveListAdapter and shows or hides the
 * empty-favourites view on User_Live by result size.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.ixranor.adapter.ArrayParser;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

class LiveListParser
    implements ArrayParser
{
    final User_Live activity;

    LiveListParser(User_Live activity)
    {
        this.activity = activity;
    }

    @Override
    public List parse(MSCJSONArray rows)
    {
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < rows.length(); i++)
        {
            MSCMode mode = new MSCMode();
            MSCJSONObject row = rows.optJSONObject(i);
            // Field mapping: concernid to id, name to title, pic to infoa, and concerntype to
            // type, which later picks teacher or student handling.
            mode.id = row.optString("concernid");
            mode.title = row.optString("name");
            mode.infoa = row.optString("pic");
            mode.type = row.optInt("concerntype");
            arraylist.add(mode);
        }

        // Show the empty-favourites view when nothing came back.
        if(arraylist.size() <= 0)
            activity.findViewById(R.id.id_live_shoucangview).setVisibility(View.VISIBLE);
        else
            activity.findViewById(R.id.id_live_shoucangview).setVisibility(View.GONE);
        return arraylist;
    }
}
