/*
 * Profile loader for User_Item: the reply is parsed into userMode once, and every view on the
 * screen is filled from that object; logged-in viewers also get favourite and like icons and a
 * background friend check.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.UserItemMode;
import com.ixranor.mode.MSCImgUrl;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * Fills the user profile screen from the response. For a logged-in viewer it also shows the
 * favourite, like and friend state.
 */
class UserProfileCallback extends NetTask
{
    final User_Item activity;

    UserProfileCallback(User_Item activity)
    {
        this.activity = activity;
    }

    @Override
    public void dispatchResult(MSCJSONObject json, MSCJSONArray array)
        throws JSONException
    {
        super.dispatchResult(json, array);
        // userMode must be set first, because every later line here and the favourite and like
        // callbacks read it.
        activity.userMode = UserItemMode.fill(json);
        activity.imageLoader.display(activity.avatar, new MSCImgUrl(activity.userMode.getPic()));
        activity.nameText.setText(activity.userMode.getRealname());
        // The view count text is the hits value followed by a fixed suffix.
        activity.viewCountText.setText((new StringBuilder(String.valueOf(activity.userMode.getHits()))).append("\u4EBA\u770B\u8FC7").toString());
        activity.inviteCodeText.setText("\u9080\u8BF7\u7801:" + activity.userMode.getInvitecode());
        // School, major and education are joined with hyphens, as in "A-B-C"; an empty part still
        // keeps its hyphens, as in "A--C".
        activity.educationText.setText((new StringBuilder(String.valueOf(activity.userMode.getSchool()))).append("-").append(activity.userMode.getProfessional()).append("-").append(activity.userMode.getEducation()).toString());
        // The level image value goes straight to display, while the avatar is wrapped in MSCImgUrl
        // first.
        activity.imageLoader.display(activity.levelIcon, activity.userMode.getLevelimg());
        // Sex "0" shows the woman icon; any other value shows the man icon.
        if(activity.userMode.getSex().equalsIgnoreCase("0"))
            activity.sexIcon.setImageResource(R.drawable.woman);
        else
            activity.sexIcon.setImageResource(R.drawable.man);
        // Only the on state of each icon is set here. After that, the friend lookup runs on a
        // separate thread.
        if(AppUtils.currentUser.islogin())
        {
            // A value other than 1 leaves whatever icon the view already shows.
            if(activity.userMode.getIs_concern() == 1)
                activity.collectIcon.setImageResource(R.drawable.shoucang_true);
            if(activity.userMode.getIs_praise() == 1)
                activity.likeIcon.setImageResource(R.drawable.dianzan_true);
            (new Thread(new FriendCheckTask(this))).start();
        }
    }
}
