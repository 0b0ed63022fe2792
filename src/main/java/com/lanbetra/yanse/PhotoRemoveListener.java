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
    final PhotoAddCallback adapter;

    PhotoRemoveListener(PhotoAddCallback photoaddcallback, RelativeLayout relativelayout)
    {
        adapter = photoaddcallback;
        layout = relativelayout;
    }

    @Override
    public void onClick(View view)
    {
        // The first child of the layout is not a photo, so child index minus one is the file index.
        int i = adapter.activity.addImgLayout.indexOfChild(layout) - 1;
        // An index out of range leaves both the list and the view unchanged, so the two stay in
        // step.
        if(i >= 0 && i < adapter.activity.uploader.imageFiles.size())
        {
            adapter.activity.uploader.imageFiles.remove(i);
            adapter.activity.addImgLayout.removeView(layout);
        }
    }
}
