/*
 * Sizes the one-to-one list to show every row at once: one row's measured height times the row
 * count (for example, 90 × 4 = 360) becomes the list height, and then the rows are rebuilt.
 */
package com.lanbetra.yanse;

import android.widget.LinearLayout;

import com.ixranor.callback.IntArrayListener;

class SingleListHeightCallback implements IntArrayListener {
	
	final SingleListAdapter adapter;

	
	
	SingleListHeightCallback(SingleListAdapter adapter) {
		super();
		this.adapter = adapter;
	}



	@Override
	public void onResult(int[] arg) {
		adapter.height = arg[0] * adapter.getCount();
		adapter.owner.item.oneToOneList
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, adapter.height));
		adapter.notifyDataSetChanged();
	}
	
}
