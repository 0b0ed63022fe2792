/*
 * Upload task for a Ti_Wen question that, on a result, shows a message, deletes the recorded voice
 * file if it exists, and closes the activity.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;
import com.app.web.BitmapCallback;
import com.app.web.ImageUploadTask;

class QuestionSubmitCallback extends ImageUploadTask
{
    final Ti_Wen activity;

    QuestionSubmitCallback(Ti_Wen activity, BitmapCallback photoCallback)
    {
        super(photoCallback);
        this.activity = activity;
    }

    @Override
    public void onResult(MSCJSONObject result, MSCJSONArray rows)
    {
        super.onResult(result, rows);
        activity.helper.showMessage("\u63D0\u95EE\u6210\u529F");
        // isFile guards the delete, so a missing file or a directory at that path is left alone.
        if(AppUtils.voiceFile.isFile())
            AppUtils.voiceFile.delete();
        activity.finishActivity();
    }
}
