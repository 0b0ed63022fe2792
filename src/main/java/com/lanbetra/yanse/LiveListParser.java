package com.lanbetra.yanse;

import com.ixranor.adapter.ArrayParser;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the favourites JSON into MSCMode rows. As a side effect, it shows or hides the
 * empty-favourites view.
 */
class LiveListParser
    implements ArrayParser
{
    final User_Live activity;

    LiveListParser(User_Live userlive)
    {
        activity = userlive;
    }

    @Override
    public List parse(MSCJSONArray mscjsonarray)
    {
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < mscjsonarray.length(); i++)
        {
            MSCMode mode = new MSCMode();
            MSCJSONObject mscjsonobject = mscjsonarray.optJSONObject(i);
            // concernid becomes the id used to open the profile. concerntype becomes the type,
            // where 0 means a teacher.
            mode.id = mscjsonobject.optString("concernid");
            mode.title = mscjsonobject.optString("name");
            mode.infoa = mscjsonobject.optString("pic");
            mode.type = mscjsonobject.optInt("concerntype");
            arraylist.add(mode);
        }

        // Show the empty-favourites view when nothing came back.
        if(arraylist.size() <= 0)
            activity.findViewById(R.id.id_live_shoucangview).setVisibility(0);
        else
            activity.findViewById(R.id.id_live_shoucangview).setVisibility(8);
        return arraylist;
    }
}
