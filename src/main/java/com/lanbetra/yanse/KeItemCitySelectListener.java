/*
 * City listener in a set of three with the sort and sex listeners: each stores its pick in shared
 * screen state reached through owner.owner, and the one completing the set triggers the teacher
 * load.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;

/**
 * Records the chosen city as cityMode; loadTeachers runs only once sortMode and sexMode are also
 * set.
 */
class KeItemCitySelectListener implements AdapterView.OnItemSelectedListener {
    final KeItemSpinnerCallback owner;

    KeItemCitySelectListener(KeItemSpinnerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.owner.cityMode = (MSCMode) adapterView.getItemAtPosition(position);
        if (this.owner.owner.sortMode != null && this.owner.owner.sexMode != null) {
            this.owner.owner.loadTeachers();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
