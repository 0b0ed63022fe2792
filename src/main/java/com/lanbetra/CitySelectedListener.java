/*
 * On each city selection, it sends getAcadeList with the chosen city id under the key cityid,
 * running it on the screen's thread pool. SchoolListHandler then refills the school spinner.
 * User_Set is reached through CityListHandler and UserInfoLoadHandler.
 */
package com.lanbetra;

import android.view.View;
import android.widget.AdapterView;

import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;
import com.ixranor.mode.MSCMode;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final CityListHandler parent;

    CitySelectedListener(CityListHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String cityId = ((MSCMode) adapterView.getItemAtPosition(position)).getId();
        ApiRequest schoolListRequest = new ApiRequest("app", "city", "getAcadeList");
        schoolListRequest.addParams(new QueryParam[]{new SelectedFormParam("cityid", cityId)});
        this.parent.parent.activity.threadPool.execute(new SchoolListHandler(this, schoolListRequest));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
