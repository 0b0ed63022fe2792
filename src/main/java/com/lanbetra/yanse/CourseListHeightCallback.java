package com.lanbetra.yanse;

import android.widget.LinearLayout;

import com.ixranor.callback.IntArrayListener;

class CourseListHeightCallback implements IntArrayListener {
	
	final CourseListAdapter adapter;

	CourseListHeightCallback(CourseListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onResult(int[] sizes) {
		// sizes[0] is one row's measured height; times the row count, so 120 × 3 gives 360, the list
		// is sized to show every row.
		adapter.height = sizes[0] * adapter.getCount();
		adapter.owner.item.courseList
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, adapter.height));
		adapter.notifyDataSetChanged();
	}

}
