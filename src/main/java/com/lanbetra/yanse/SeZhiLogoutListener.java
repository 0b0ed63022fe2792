/*
 * Logout button for User_SeZhi: it clears the current user through AppUtils, shows a logout
 * success message and finishes the activity.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.app.tool.AppUtils;

class SeZhiLogoutListener implements View.OnClickListener {
    final User_SeZhi owner;

    SeZhiLogoutListener(User_SeZhi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppUtils.currentUser.EXITUSER();
        this.owner.helper.showMessage("退出成功");
        this.owner.finishActivity();
    }
}
