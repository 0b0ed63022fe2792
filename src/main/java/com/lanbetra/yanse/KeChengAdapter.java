/*
 * Lists course items for a CourseItemBinder. Each row shows the mode's picture and title, using
 * the owner item's inflater and image loader.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranor.adapter.PagedModeAdapter;

import java.util.List;

class KeChengAdapter extends PagedModeAdapter {
	private final List images;
	final CourseItemBinder owner;

	KeChengAdapter(CourseItemBinder owner, List modeList, List images) {
		super(modeList);
		this.owner = owner;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View lay = owner.item.inflater.inflate(
				R.layout.inflate_kechengitemlayout, null);
		ImageView imgView = (ImageView) lay
				.findViewById(R.id.ind_kechengitem_img);
		TextView txt = (TextView) lay.findViewById(R.id.ind_kechengitem_title);
		// The mode's info field is the picture source passed to the image loader.
		owner.item.imageLoader.display(imgView, this.getMode(position).info);
		txt.setText(this.getMode(position).title);
		// Each row's click handler gets the whole images list and the row's own position, so
		// ImageViewClick can tell which entry was tapped.
		lay.setOnClickListener(new ImageViewClick(this, images, position));
		return lay;
	}
}
