/*
 * Sex filter listener for Ke_Item; with the city and sort listeners it forms a set in which the
 * last filter to get a value starts the first teacher load.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;

class KeItemSexSelectListener implements AdapterView.OnItemSelectedListener {
    final Ke_Item owner;

    KeItemSexSelectListener(Ke_Item owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Records the chosen sex option; loadTeachers runs only once cityMode and sortMode are also
        // set.
        this.owner.sexMode = (MSCMode) adapterView.getItemAtPosition(position);
        // Once all three are set, every later change to any filter reloads at once.
        if (this.owner.cityMode != null && this.owner.sortMode != null) {
            this.owner.loadTeachers();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
