package com.lanbetra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ixranor.adapter.BaseActivityAdapter;
import com.app.tool.MSCActivity;

/**
 * Gallery adapter over the activity's images array. Positions index that array directly, so the
 * count and items always follow it.
 */
public class GalleryImageAdapter extends BaseActivityAdapter {
    final OneShowActivity activity2;

	public GalleryImageAdapter(OneShowActivity activity2,MSCActivity activity) {
		super(activity);
		this.activity2 = activity2;
	}

	public Integer getImageResource(int position) {
		return this.activity2.images[position];
	}

	@Override
	public int getCount() {
		return this.activity2.images.length;
	}

	@Override
	public Object getItem(int position) {
		return getImageResource(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView through its ViewHolder tag. A new ImageView gets -1, -1 (MATCH_PARENT)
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
			holder.imageView.setLayoutParams(new Gallery.LayoutParams(-1, -1));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The image is set as the background, not the source, and the view is made non-clickable.
		holder.imageView.setBackgroundResource(getImageResource(position));
		holder.imageView.setClickable(false);
		return view;
	}
}
