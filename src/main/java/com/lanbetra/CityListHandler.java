/*
 * Fills the city spinner from the city list response and preselects the city id stored in the
 * loaded userMode. The listener it installs requests the school list for whichever city is chosen,
 * which starts the city, school and major chain.
 */
package com.lanbetra;

import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import org.json.JSONException;

class CityListHandler extends NetTask {
    final UserInfoLoadHandler parent;

    CityListHandler(UserInfoLoadHandler parent, ApiRequest request) {
        super(request);
        this.parent = parent;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        MSCMode[] modes = MSCMode.fill(list,  1);
        this.parent.activity.citySpinner.setAdapter(new ModeSpinnerAdapter(this.parent.activity.activity, modes));
        this.parent.activity.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
        // The listener is set one line earlier, so this preselection triggers the school request
        // for the user's stored city.
        this.parent.activity.citySpinner.setSelection(ModeSpinnerAdapter.indexOfMode(modes, this.parent.activity.userMode.getCity_id()));
    }
}
