/*
 * Tag object that GalleryImageAdapter stores on each ImageView it recycles.
 */
package com.lanbetra;

import android.widget.ImageView;

class ViewHolder {
    ImageView imageView;
    final GalleryImageAdapter adapter;

    ViewHolder(GalleryImageAdapter adapter) {
        this.adapter = adapter;
    }
}
