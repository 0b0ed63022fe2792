/*
 * Supplies the user tab's menu grid as one icon cell per drawable in icons. Cells start 80dp tall
 * and ask for a layout measurement; once MenuWidthCallback sets itemHeight, cells use that height
 * instead.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class UserMenuAdapter extends BaseAdapter{
	
	final Tab_User user;

	UserMenuAdapter(Tab_User user) {
		super();
		this.user = user;
	}

	/**
	 * The array order is the menu order; both the count and the items come from it.
	 */
	int[] icons = new int[] { R.drawable.yaoqing,R.drawable.dingdan, R.drawable.qianbao,
			R.drawable.haoyou, R.drawable.dayi, R.drawable.shoucang,
			R.drawable.jianyi, R.drawable.renwu,R.drawable.shezhi };
	
	public Integer getIcon(int i) {
		return icons[i];
	}

	int itemHeight;

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return getIcon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new ImageView is made on each call; the recycled view is ignored.
		ImageView imageView=new ImageView(user.activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setImageResource(getIcon(position));
		imageView.setBackgroundResource(R.color.white);
		if (itemHeight<=0) {
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, user.helper.dpToPx(80)));
			user.helper.onLayoutReady(imageView, new MenuWidthCallback(this));
		}else {
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight));
		}
		return imageView;
	}

}
