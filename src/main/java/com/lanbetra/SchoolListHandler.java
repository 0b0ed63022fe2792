/*
 * Fills the school spinner from the school list of the chosen city and preselects the school id
 * stored in userMode. The listener it installs requests the major list for the selected school.
 * User_Set is reached through CitySelectedListener, CityListHandler and UserInfoLoadHandler.
 */
package com.lanbetra;

import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import org.json.JSONException;

class SchoolListHandler extends NetTask {
    final CitySelectedListener parent;

    SchoolListHandler(CitySelectedListener parent, ApiRequest request) {
        super(request);
        this.parent = parent;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        MSCMode[] modes = MSCMode.fill(list,  2,false);
        this.parent.parent.parent.activity.schoolSpinner.setAdapter(new ModeSpinnerAdapter(this.parent.parent.parent.activity.activity, modes));
        // A new listener replaces the previous one each time a city change refills the spinner.
        this.parent.parent.parent.activity.schoolSpinner.setOnItemSelectedListener(new SchoolSelectedListener(this));
        this.parent.parent.parent.activity.schoolSpinner.setSelection(ModeSpinnerAdapter.indexOfMode(modes, this.parent.parent.parent.activity.userMode.getSchool_id()));
    }
}
