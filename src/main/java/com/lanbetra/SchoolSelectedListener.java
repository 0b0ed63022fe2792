/*
 * On each school selection, it sends getZhuanyeList with the school id under the key id, running
 * it on the screen's thread pool. AcademyListHandler then refills the major spinner.
 */
package com.lanbetra;

import android.view.View;
import android.widget.AdapterView;

import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;
import com.ixranor.mode.MSCMode;

class SchoolSelectedListener implements AdapterView.OnItemSelectedListener {
    final SchoolListHandler parent;

    SchoolSelectedListener(SchoolListHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String schoolId = ((MSCMode) adapterView.getItemAtPosition(position)).getId();
        ApiRequest majorListRequest = new ApiRequest("app", "city", "getZhuanyeList");
        majorListRequest.addParams(new QueryParam[]{new SelectedFormParam("id", schoolId)});
        // Four parent hops reach UserInfoLoadHandler: SchoolListHandler, CitySelectedListener,
        // CityListHandler, then its parent field.
        this.parent.parent.parent.parent.activity.threadPool.execute(new AcademyListHandler(this, majorListRequest));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
