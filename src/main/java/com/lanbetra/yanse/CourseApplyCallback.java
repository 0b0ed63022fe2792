/*
 * Completes a course booking request: after the base NetTask dispatch, it shows a booking success
 * message through the Ke_YuYue owner's helper and finishes that activity.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

class CourseApplyCallback extends NetTask {
    final Ke_YuYue owner;

    CourseApplyCallback(Ke_YuYue owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows) throws JSONException {
        super.dispatchResult(result, rows);
        this.owner.helper.showMessage("申请预约成功！");
        this.owner.finishActivity();
    }
}
