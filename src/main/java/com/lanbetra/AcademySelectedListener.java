/*
 * Selection listener for the major spinner whose callbacks are both empty, so picking a major
 * sends no request; the saved value is read from the spinner when the profile is saved.
 */
package com.lanbetra;

import android.view.View;
import android.widget.AdapterView;

class AcademySelectedListener implements AdapterView.OnItemSelectedListener {
    final AcademyListHandler parent;

    AcademySelectedListener(AcademyListHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
