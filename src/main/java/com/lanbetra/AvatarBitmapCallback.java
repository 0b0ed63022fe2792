/*
 * Receives the loaded avatar bitmap and shows it in the profile screen's avatar view after passing
 * it through AppUtils.toCircleBitmap.
 */
package com.lanbetra;

import android.graphics.Bitmap;

import com.app.tool.AppUtils;
import com.app.web.BitmapCallback;

class AvatarBitmapCallback implements BitmapCallback {
    final User_Set activity;

    AvatarBitmapCallback(User_Set activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        activity.avatarView.setImageBitmap(AppUtils.toCircleBitmap(bitmap));
    }
}
