/*
 * Second stage of the city, academy, major chain: each academy reply rebuilds the academy spinner
 * and binds a listener that fetches majors, reaching the tab through the CitySelectListener that
 * queued it.
 */
package com.lanbetra.yanse;

import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 院校加载响应
 */
class AcademyLoadCallback extends NetTask {
	final CitySelectListener citySelector;

	AcademyLoadCallback(CitySelectListener citySelector,ApiRequest request) {
		super(request);
		this.citySelector=citySelector;
	}

	/**
	 * Fills the academy spinner from the reply and attaches the listener that loads majors for the
	 * chosen academy. This runs again on each city change.
	 */
	@Override
	public void dispatchResult(MSCJSONObject resultObj,MSCJSONArray resultArray)
			throws JSONException {
		super.dispatchResult(resultObj, resultArray);
		// fill is passed 2 here, where CityLoadCallback passes 1 for cities.
		MSCMode[] sciList = MSCMode.fill(resultArray,2);
		citySelector.loadCallback.tab.academySpinner.setAdapter(new ModeSpinnerAdapter(citySelector.loadCallback.tab.activity, sciList));
		// A spinner reports the first item of a new adapter as selected, so majors load for it
		// without a tap.
		citySelector.loadCallback.tab.academySpinner.setOnItemSelectedListener(new AcademySelectListener(AcademyLoadCallback.this));	
	}
}
