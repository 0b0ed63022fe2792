/*
 * Sizes the home grid once its first cell has been measured.
 */
package com.lanbetra.yanse;

import android.widget.LinearLayout;

import com.ixranor.callback.IntArrayListener;

class LayoutHeightCallback implements IntArrayListener {
	final ModeGridAdapter gridAdapter;

	LayoutHeightCallback(ModeGridAdapter gridAdapter) {
		this.gridAdapter = gridAdapter;
	}

	@Override
	public void onResult(int[] hws) {
		// The grid height is twice the first reported value, which fits two rows; a 150-pixel cell
		// gives 300. Once height is positive, ModeGridAdapter stops asking for it again.
		gridAdapter.height = hws[0] * 2;
		gridAdapter.helper.logLongMessage("hws[0]:" + gridAdapter.height);
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				gridAdapter.height);
		gridAdapter.tab.gridView.setLayoutParams(lps);
	}
}
