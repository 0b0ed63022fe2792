/*
 * Renders the one-to-one course list with a title and price per row; while the height is unknown,
 * each row built requests a layout measurement, which SingleListHeightCallback uses to size the
 * list.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbetra.yanse.mode.KeChengListMode;
import com.ixranor.adapter.PagedModeAdapter;

import java.util.List;

/**
 * 
 * 1对一选项卡列表视图
 * 
 * 
 */
class SingleListAdapter extends PagedModeAdapter {

	final TeacherInfoCallback owner;

	SingleListAdapter(TeacherInfoCallback owner, List list) {
		super(list);
		this.owner = owner;
	}

	/**
	 * Total list height in pixels; zero or less until measured.
	 */
	int height;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call.
		convertView = owner.item.inflater.inflate(R.layout.inflate_courselist,null);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.ind_courselist_title);
		TextView priceView = (TextView) convertView
				.findViewById(R.id.ind_courselist_price);
		KeChengListMode mode = (KeChengListMode) getMode(position);
		titleView.setText(mode.getTitle());
		priceView.setText("￥" + mode.getPrice());
		if (height <= 0) {
			owner.item.helper.onLayoutReady(convertView,new SingleListHeightCallback(this));
		}
		return convertView;
	}

}
