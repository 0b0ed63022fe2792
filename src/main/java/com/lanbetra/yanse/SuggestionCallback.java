package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

/**
 * Response handler for a User_JianYi submission: a result shows a message and finishes the
 * activity, and an error shows a different message after the superclass handling.
 */
class SuggestionCallback extends NetTask
{
    final User_JianYi activity;

    SuggestionCallback(User_JianYi activity)
    {
        this.activity = activity;
    }

    /**
     * This override is empty, so the superclass version of this hook never runs for this task.
     */
    @Override
    public void onJsonLoaded(MSCJSONObject result)
    {
    }

    @Override
    public void onError(Exception exception, MSCJSONObject result)
    {
        super.onError(exception, result);
        activity.helper.showMessage("\u63D0\u4EA4\u5931\u8D25");
    }

    @Override
    public void onResult(MSCJSONObject result, MSCJSONArray rows)
    {
        activity.helper.showMessage("\u63D0\u4EA4\u6210\u529F");
        activity.finishActivity();
    }
}
