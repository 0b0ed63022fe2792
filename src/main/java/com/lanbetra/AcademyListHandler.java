/*
 * Fills the major spinner from the academy list response, the last step of the city, school and
 * major spinner chain on the profile screen. It reaches User_Set through five parent hops:
 * SchoolSelectedListener, SchoolListHandler, CitySelectedListener, CityListHandler and
 * UserInfoLoadHandler. It then preselects the academy id stored in the loaded userMode.
 */
package com.lanbetra;

import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import org.json.JSONException;

class AcademyListHandler extends NetTask {
    final SchoolSelectedListener parent;

    AcademyListHandler(SchoolSelectedListener parent, ApiRequest request) {
        super(request);
        this.parent = parent;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        MSCMode[] modes = MSCMode.fill(list,  2,false);
        this.parent.parent.parent.parent.parent.activity.majorSpinner.setAdapter(new ModeSpinnerAdapter(this.parent.parent.parent.parent.parent.activity.activity, modes));
        this.parent.parent.parent.parent.parent.activity.majorSpinner.setOnItemSelectedListener(new AcademySelectedListener(this));
        // The listener is installed before the selection is set, so the preselected item is
        // delivered to the new listener.
        this.parent.parent.parent.parent.parent.activity.majorSpinner.setSelection(ModeSpinnerAdapter.indexOfMode(modes, this.parent.parent.parent.parent.parent.activity.userMode.getAcademy_id()));
    }
}
