/*
 * Opens the image picker for Ti_Wen unless the photo row is full, in which case it shows a message
 * instead.
 */
package com.lanbetra.yanse;

import android.view.View;

class AddPhotoClickListener
    implements View.OnClickListener
{
    final Ti_Wen activity;

    AddPhotoClickListener(Ti_Wen activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Only more than nine children block the picker: with 9 children it still opens, with 10
        // it does not.
        if(activity.addImgLayout.getChildCount() > 9)
        {
            activity.helper.showMessage("\u6700\u591A\u80FD\u6DFB\u52A0\u4E5D\u5F20\u56FE\u7247");
            return;
        } else
        {
            activity.uploader.showPicker();
            return;
        }
    }
}
