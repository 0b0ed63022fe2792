/*
 * Keeps the gallery's dots in step with its selection, reading the adapter's dots and drawables
 * directly.
 */
package com.ixranor.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Gallery的滚动/选择事件监听
 */
class DotSelectionListener implements AdapterView.OnItemSelectedListener {
	final AdGalleryAdapter adapter;

	DotSelectionListener(AdGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		for (int i = 0; i < adapter.dots.length; i++) {
			adapter.dots[i].setImageResource(adapter.dotDrawables[0]);
		}
		// Every dot is reset to inactive first, so only the selected position shows the active
		// drawable.
		adapter.dots[position].setImageResource(adapter.dotDrawables[1]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
