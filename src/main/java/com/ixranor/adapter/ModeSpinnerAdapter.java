/*
 * Shows MSCMode items in a spinner as text rows, each 50 dp tall and showing the mode's title.
 * indexOfMode maps a stored key back to a spinner position.
 */
package com.ixranor.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;

public class ModeSpinnerAdapter extends BaseActivityAdapter {
	MSCMode[] modes;

	public ModeSpinnerAdapter(MSCActivity activity, MSCMode modes[]) {
		super(activity);
		this.modes = modes;
	}

	/**
	 * 获取模型列表中相同Key的模型的索引值，找不到时返回0
	 */
	public static int indexOfMode(MSCMode[] modes, String key) {
		// Matches getId() ignoring case: ids "a" and "B" with key "b" give 1. An unmatched key
		// also gives 0, the same as a match in the first slot.
		int index = 0;
		for (MSCMode mode : modes) {
			if (mode.getId().equalsIgnoreCase(key)) {
				return index;
			}
			index++;
		}
		return 0;
	}

	public MSCMode getMode(int position) {
		return modes[position];
	}

	@Override
	public int getCount() {
		return modes.length;
	}

	@Override
	public Object getItem(int position) {
		return getMode(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in. Its TextView is kept in a
		// ViewHolder tag for later reuse.
		if (convertView == null) {
			holder = new ViewHolder(this);
			View row = LayoutInflater.from(this.activity).inflate(
					android.R.layout.simple_spinner_item, null);
			holder.label = (TextView) row;
			row.setTag(holder);
			convertView = row;
		}
		holder = (ViewHolder) convertView.getTag();

		holder.label.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, helper.dpToPx(50.0F)));
		holder.label.setGravity(Gravity.CENTER_VERTICAL);
		// The text colour is the colour resource whose id is held in the activity's
		// backgroundColor field.
		if (activity instanceof MSCActivity) {
			MSCActivity mscActivity = (MSCActivity) activity;
			holder.label.setTextColor(activity.getResources().getColor(
					mscActivity.backgroundColor));
		}

		MSCMode mode = getMode(position);
		holder.label.setText(mode.title);
		return convertView;
	}
}
