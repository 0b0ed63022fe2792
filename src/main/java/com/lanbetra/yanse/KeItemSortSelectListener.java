/*
 * Sort filter listener for Ke_Item, storing each pick in sortMode beside the city and sex filters
 * it is checked against.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;

class KeItemSortSelectListener implements AdapterView.OnItemSelectedListener {
    final Ke_Item owner;

    KeItemSortSelectListener(Ke_Item owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Records the chosen sort option; loadTeachers runs only once cityMode and sexMode are also
        // set.
        this.owner.sortMode = (MSCMode) adapterView.getItemAtPosition(position);
        // Until the city and sex spinners report a first pick, sort changes are only stored.
        if (this.owner.cityMode != null && this.owner.sexMode != null) {
            this.owner.loadTeachers();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
