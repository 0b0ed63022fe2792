/*
 * Response handler for a favourite toggle on User_Item: after the superclass handling it flips the
 * local is_concern flag and swaps the collect icon to match.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

class FavoriteCallback extends NetTask
{
    final User_Item activity;

    FavoriteCallback(User_Item activity)
    {
        this.activity = activity;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows)
        throws JSONException
    {
        super.dispatchResult(result, rows);
        // Only 1 counts as favourited; any other value, such as 0, is treated as not favourited
        // and becomes 1 here.
        if(activity.userMode.getIs_concern() == 1)
        {
            activity.helper.showMessage("\u53D6\u6D88\u6536\u85CF");
            activity.userMode.setIs_concern(0);
            activity.collectIcon.setImageResource(R.drawable.zhuanyekeshoucang);
        } else
        {
            activity.helper.showMessage("\u6536\u85CF\u6210\u529F");
            activity.userMode.setIs_concern(1);
            activity.collectIcon.setImageResource(R.drawable.shoucang_true);
        }
    }
}
