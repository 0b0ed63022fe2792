/*
 * First stage of the city, academy, major chain: the city reply becomes spinner items, and a
 * CitySelectListener holding this callback gives later stages their route back to the tab.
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
 * 城市加载响应
 */
class CityLoadCallback extends NetTask {
	final Tab_Ke tab;

	CityLoadCallback(Tab_Ke tab,ApiRequest cityRequest) {
		super(cityRequest);
		this.tab = tab;
	}

	/**
	 * Fills the city spinner from the reply, then attaches the listener that loads academies for
	 * the selected city.
	 */
	@Override
	public void dispatchResult(MSCJSONObject resultJson,MSCJSONArray resultJsonArray) throws JSONException {
		super.dispatchResult(resultJson, resultJsonArray);
		MSCMode[] locList = MSCMode.fill(resultJsonArray,1);
		tab.locSpinner.setAdapter(new ModeSpinnerAdapter(tab.activity, locList));
		// Each reply installs a new listener, replacing the one from any earlier load.
		tab.locSpinner.setOnItemSelectedListener(new CitySelectListener(this));
	}
}
