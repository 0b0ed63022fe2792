/*
 * Shows the images array of OneShowActivity in a Gallery, one full-cell ImageView per entry.
 * Count, items and ids come straight from that array and the position. getView recycles views
 * through the ViewHolder stored as each view's tag.
 */
package com.lanbetra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ixranor.adapter.BaseActivityAdapter;
import com.app.tool.MSCActivity;

public class GalleryImageAdapter extends BaseActivityAdapter {
    final OneShowActivity introActivity;

	public GalleryImageAdapter(OneShowActivity introActivity,MSCActivity activity) {
		super(activity);
		this.introActivity = introActivity;
	}

	/**
	 * position must lie within the images array; the resource id is returned boxed.
	 */
	public Integer getImageResource(int position) {
		return this.introActivity.images[position];
	}

	@Override
	public int getCount() {
		return this.introActivity.images.length;
	}

	@Override
	public Object getItem(int position) {
		return getImageResource(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they match items only while the images array stays
		// unchanged.
		return position;
	}

	/**
	 * Reuses convertView through its ViewHolder tag. A new ImageView gets MATCH_PARENT
	 * layout params so it fills the gallery cell.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			view = new ImageView(this.activity);
			holder.imageView = (ImageView) view;
			holder.imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The image is set as the background, so it stretches to the view's bounds rather than
		// following an ImageView scale type.
		holder.imageView.setBackgroundResource(getImageResource(position));
		// Not clickable, so touches are left to the Gallery's own item handling.
		holder.imageView.setClickable(false);
		return view;
	}
}
