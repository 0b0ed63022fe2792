/*
 * Renders the teacher's course list: each row shows title, start date, teaching mode with seats
 * left and price, plus a buy button and a row tap that opens the detail page. Until the row height
 * is known, each row built asks for a layout measurement; that callback sets the list's height so
 * all rows fit.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanbetra.yanse.mode.KeChengListMode;
import com.ixranor.adapter.PagedModeAdapter;
import com.app.tool.AppUtils;

import java.util.List;

/**
 * 
 * 课程列表视图
 * 
 * 
 */
class CourseListAdapter extends PagedModeAdapter {
	
	final TeacherInfoCallback owner;

	CourseListAdapter(TeacherInfoCallback callback, List list) {
		super(list);
		owner = callback;
	}

	/**
	 * Total height of all rows in pixels, set by CourseListHeightCallback; zero or less means not
	 * yet measured.
	 */
	int height;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		convertView = owner.item.inflater.inflate(R.layout.inflate_kechenglistmode, null);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.ind_kechengitem_name);
		TextView timeView = (TextView) convertView
				.findViewById(R.id.ind_kechengitem_time);
		TextView stateView = (TextView) convertView
				.findViewById(R.id.ind_kechengitem_shengyu);
		TextView priceView = (TextView) convertView
				.findViewById(R.id.ind_kechengitem_price);
		Button buyButton = (Button) convertView
				.findViewById(R.id.ind_kechengitem_baoming);
		buyButton.setOnClickListener(new CourseBuyClick(this, position));
		KeChengListMode mode = (KeChengListMode) getMode(position);
		// Teach type "1", compared case-insensitively, maps to the in-person label; any other
		// value maps to online.
		String type = mode.getTeachtype().equalsIgnoreCase("1") ? "面授" : "在线授课";
		titleView.setText(mode.getTitle());
		timeView.setText(AppUtils.formatDate(mode.getStartdate()) + "开课");
		stateView.setText(type + " 剩余名额" + mode.getNum());
		priceView.setText("￥" + mode.getPrice());
		convertView.setOnClickListener(new CourseItemClick(this, mode));
		if (height <= 0) {
			owner.item.helper.onLayoutReady(convertView,new CourseListHeightCallback(this));
		}
		return convertView;
	}

}
