/*
 * Receives each picked bitmap for Ti_Wen and appends it to the photo row as a removable 45dp
 * thumbnail inside a 49dp frame.
 */
package com.lanbetra.yanse;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.web.BitmapCallback;

class PhotoAddCallback
    implements BitmapCallback
{
    final Ti_Wen activity;

    PhotoAddCallback(Ti_Wen activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap)
    {
        RelativeLayout frame = (RelativeLayout)activity.inflater.inflate(R.layout.inflater_tiwenlayout, null);
        ImageView thumbnail = (ImageView)frame.findViewById(R.id.ind_tiwen_childimg);
        thumbnail.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(activity.helper.dpToPx(45F), activity.helper.dpToPx(45F)));
        thumbnail.setImageBitmap(bitmap);
        // The tag is the child count before the frame is added, which is the index addView gives
        // it; with 3 children the frame is tagged 3.
        frame.setTag(Integer.valueOf(activity.addImgLayout.getChildCount()));
        // PhotoRemoveListener removes this frame and its image file when the frame is clicked.
        frame.setOnClickListener(new PhotoRemoveListener(this, frame));
        frame.setLayoutParams(new android.view.ViewGroup.LayoutParams(activity.helper.dpToPx(49F), activity.helper.dpToPx(49F)));
        activity.addImgLayout.addView(frame);
    }
}
