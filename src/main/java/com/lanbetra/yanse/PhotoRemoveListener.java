package com.lanbetra.yanse;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Removes one photo thumbnail together with the matching file in the upload list.
 */
class PhotoRemoveListener
    implements View.OnClickListener
{
    private final RelativeLayout layout;
    final PhotoAddCallback callback;

    PhotoRemoveListener(PhotoAddCallback callback, RelativeLayout layout)
    {
        this.callback = callback;
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        // The first child of the layout is not a photo, so child index minus one is the file index.
        int index = callback.activity.addImgLayout.indexOfChild(layout) - 1;
        // An index out of range leaves both the list and the view unchanged, so the two stay in
        // step.
        if(index >= 0 && index < callback.activity.uploader.imageFiles.size())
        {
            callback.activity.uploader.imageFiles.remove(index);
            callback.activity.addImgLayout.removeView(layout);
        }
    }
}
