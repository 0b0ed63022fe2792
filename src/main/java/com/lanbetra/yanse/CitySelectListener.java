/*
 * Turns each city pick into an academy request; the AcademyLoadCallback it queues carries this
 * listener so the next stage can reach the tab.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

/**
 * 城市选择 
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final CityLoadCallback loadCallback;

	CitySelectListener(CityLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public void onItemSelected(AdapterView parentView, View selectedItemView,
			int position, long id) {
		// 下面加载归属大学
		loadCallback.tab.cityMode = (MSCMode) parentView.getItemAtPosition(position);
		// Each selection stores the chosen city on the tab and queues a getAcadeList request by
		// city id on the tab's thread pool. AcademyLoadCallback then refills the academy spinner.
		ApiRequest cityRequest = new ApiRequest("city", "getAcadeList");
		String cityId = loadCallback.tab.cityMode.getId();
		// cityid is sent as read, even when empty; unlike the academy step, no fallback id is
		// added.
		cityRequest.addParams(new QueryParam[]{
				new SelectedFormParam("cityid", cityId)
		});
		loadCallback.tab.threadPool.execute(new AcademyLoadCallback(this, cityRequest));	
	}

	@Override
	public void onNothingSelected(AdapterView parentView) {
	}
}
