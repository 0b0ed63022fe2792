/*
 * Third stage of the city, academy, major chain: an academy pick is saved on the tab and a
 * getZhuanyeList request is queued, reaching the tab through the AcademyLoadCallback and
 * CitySelectListener that led here.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

/**
 * 归属院校选择 
 */
class AcademySelectListener implements AdapterView.OnItemSelectedListener {
	final AcademyLoadCallback loadCallback;

	AcademySelectListener(AcademyLoadCallback academyLoadCallback) {
		loadCallback = academyLoadCallback;
	}

	@Override
	public void onItemSelected(AdapterView parentView, View selectedItemView,
			int position, long id) {
		// The selected academy is stored on the tab before the request is queued because
		// ProfessionLoadCallback reads its id again.
		loadCallback.citySelector.loadCallback.tab.schoolMode = (MSCMode)parentView.getItemAtPosition(position);
		// A fresh request is built per pick, so earlier parameters never carry over.
		ApiRequest cityRequest = new ApiRequest("city", "getZhuanyeList");
		String academyId= loadCallback.citySelector.loadCallback.tab.schoolMode.getId();
		cityRequest.addParams(new QueryParam[]{
				new SelectedFormParam("id", academyId)
		});
		// When the chosen academy has no id, a second id parameter of 999999 is added after the
		// empty one.
		if(loadCallback.citySelector.loadCallback.tab.schoolMode.getId().length()==0){
			cityRequest.addParams(new QueryParam[]{
					new SelectedFormParam("id", "999999")
			});
		}
		// The request runs on the tab's thread pool, so this UI callback returns at once.
		loadCallback.citySelector.loadCallback.tab.threadPool.execute(new ProfessionLoadCallback(AcademySelectListener.this, cityRequest));
	}

	@Override
	public void onNothingSelected(AdapterView parentView) {
	}
}
