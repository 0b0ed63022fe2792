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
	public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		callback.selectListener.loadCallback.categorySelector.loadCallback.tab.academyMode = (MSCMode) adapterview
				.getItemAtPosition(i);
		callback.selectListener.loadCallback.categorySelector.loadCallback.tab.loadFilteredTeachers();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
