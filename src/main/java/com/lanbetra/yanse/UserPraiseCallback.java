/*
 * Like-toggle callback for the user profile screen: it ignores the reply data and derives the new
 * state only from the cached userMode flag that UserProfileCallback loaded.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * Flips the local like flag and its icon after the toggle request succeeds.
 */
class UserPraiseCallback extends NetTask
{
    final User_Item activity;

    UserPraiseCallback(User_Item user)
    {
        activity = user;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows)
        throws JSONException
    {
        // A JSONException from the base dispatch aborts before the flag or icon change.
        super.dispatchResult(result, rows);
        // The flag read before the change decides the direction: 1 becomes 0, and any other value
        // becomes 1.
        if(activity.userMode.getIs_praise() == 1)
        {
            activity.helper.showMessage("\u53D6\u6D88\u70B9\u8D5E");
            activity.userMode.setIs_praise(0);
            // The icons match those TeacherPraiseCallback uses for the same two states.
            activity.likeIcon.setImageResource(R.drawable.zhuanyeke_dianzan);
        } else
        {
            activity.helper.showMessage("\u70B9\u8D5E\u6210\u529F");
            activity.userMode.setIs_praise(1);
            activity.likeIcon.setImageResource(R.drawable.dianzan_true);
        }
    }
}
