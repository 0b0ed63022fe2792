/*
 * Builds the Ti_SetKmTx category grid from a category response: a leading synthetic entry with an
 * empty id, then one entry per row, all placed in a new TypeListAdapter.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import java.util.ArrayList;

import org.json.JSONException;

class TypeListCallback extends NetTask
{
    final Ti_SetKmTx activity;

    TypeListCallback(Ti_SetKmTx activity, ApiRequest request)
    {
        super(request);
        this.activity = activity;
    }

    @Override
    public void dispatchResult(MSCJSONObject json, MSCJSONArray array)
        throws JSONException
    {
        super.dispatchResult(json, array);
        ArrayList modes = new ArrayList();
        MSCMode mode = new MSCMode();
        mode.title = "\u5168\u90E8\u9898\u578B";
        // The label of the synthetic entry depends on showCategory; the entry sits at position 0
        // either way.
        if(activity.showCategory)
            mode.title = "\u5176\u4ED6\u9898\u578B";
        mode.id = "";
        modes.add(mode);
        for(int i = 0; i < array.length(); i++)
        {
            MSCMode item = new MSCMode();
            MSCJSONObject row = array.optJSONObject(i);
            item.title = row.optString("title");
            item.id = row.optString("id");
            item.info = row.optString("courseid");
            modes.add(item);
        }

        // The adapter is rebuilt on each response. Example: 4 rows give 5 entries, with positions
        // 1 to 4 matching rows 0 to 3 and courseid kept in info.
        TypeListAdapter adapter = new TypeListAdapter(this, modes);
        activity.categoryGrid.setAdapter(adapter);
    }
}
