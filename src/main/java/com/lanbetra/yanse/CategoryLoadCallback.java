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
class CategoryLoadCallback extends NetTask {
	final Tab_Ke tab;

	CategoryLoadCallback(Tab_Ke tab_Ke,ApiRequest cityRequest) {
		super(cityRequest);
		tab = tab_Ke;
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
		tab.locSpinner.setOnItemSelectedListener(new CategorySelectListener(CategoryLoadCallback.this));
	}
}
