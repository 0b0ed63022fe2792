/*
 * Draws the home category grid cells in code from an MSCMode array. Each cell is a square icon,
 * with an optional hot badge, above a centred title. While no height is known, drawing the first
 * cell registers LayoutHeightCallback, which writes the measured height back into height and
 * resizes the tab's grid.
 */
package com.lanbetra.yanse;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixranor.adapter.BaseActivityAdapter;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCApplication;

/**
 * Builds every grid cell from scratch and does not reuse convertView.
 */
class ModeGridAdapter extends BaseActivityAdapter {
	MSCMode[] modes;
	/**
	 * Zero means the grid height has not been measured yet. Any positive value stops further
	 * measurement requests.
	 */
	int height = 0;

	final Tab_Main tab;

	public ModeGridAdapter(Tab_Main tab, Activity context,
			MSCMode[] modes) {
		super(context);
		this.tab = tab;
		this.modes = modes;
	}

	public MSCMode getMode(int position) {
		return this.modes[position];
	}

	@Override
	public int getCount() {
		return modes.length;
	}

	@Override
	public Object getItem(int position) {
		return this.getMode(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = new LinearLayout(tab.activity);
		layout.setPadding(10, 10, 10, 10);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Icons are a sixth of the screen width and are padded by an eighth of that. A 1080-pixel
		// screen gives 180-pixel squares with 22-pixel padding.
		int wsise = MSCApplication.windowWidth / 6;
		RelativeLayout layt = new RelativeLayout(tab.activity);
		layt.setLayoutParams(new ViewGroup.LayoutParams(wsise, wsise));
		ImageView imgView = new ImageView(tab.activity);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		imgView.setPadding(wsise / 8, wsise / 8, wsise / 8, wsise / 8);
		imgView.setLayoutParams(new ViewGroup.LayoutParams(wsise, wsise));
		bitmapLoader.display(imgView, this.getMode(position).infoa);
		layt.addView(imgView);
		// The hot badge is added after the icon in the same RelativeLayout, so it is drawn on top
		// of the icon.
		if (this.getMode(position).isinfo) {
			ImageView imgViewa = new ImageView(tab.activity);
			imgViewa.setImageResource(R.drawable.hot);
			layt.addView(imgViewa);
		}
		layout.addView(layt);
		TextView txt = new TextView(tab.activity);
		txt.setGravity(Gravity.CENTER_HORIZONTAL);
		txt.setText(getMode(position).title);
		layout.addView(txt);
		// Only cell 0 is measured, and only until height becomes positive.
		if (height <= 0 && position == 0) {
			helper.onLayoutReady(layout, new LayoutHeightCallback(this));
		}
		return layout;
	}
}
