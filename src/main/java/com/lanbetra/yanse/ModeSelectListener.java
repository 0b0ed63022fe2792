/*
 * Spinner listener that, on each selection, stores the chosen MSCMode on the Tab_Ke reached
 * through a chain of callback fields and reloads that tab's filtered teacher list.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;

class ModeSelectListener implements AdapterView.OnItemSelectedListener {
	final ProfessionLoadCallback callback;

	ModeSelectListener(ProfessionLoadCallback callback) {
		this.callback = callback;
	}

	/**
	 * Stores the selected item as the Tab_Ke's academyMode. The field is set before loadFilteredTeachers runs.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		callback.selectListener.loadCallback.citySelector.loadCallback.tab.academyMode = (MSCMode) parent
				.getItemAtPosition(position);
		callback.selectListener.loadCallback.citySelector.loadCallback.tab.loadFilteredTeachers();
	}

	/**
	 * When nothing is selected, academyMode and the list stay as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
