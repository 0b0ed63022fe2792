/*
 * Fills the filter spinner with majors once the request given to the constructor returns. The
 * spinner sits on the tab reached through selectListener, loadCallback, citySelector, loadCallback
 * and tab, and that tab's schoolMode decides what it shows.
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
 * 
 * 专业加载回调
 */
class ProfessionLoadCallback extends NetTask {
	final AcademySelectListener selectListener;

	ProfessionLoadCallback(AcademySelectListener academySelectListener,ApiRequest cityRequest) {
		super(cityRequest);
		selectListener = academySelectListener;
	}

	@Override
	public void dispatchResult(MSCJSONObject resultJson,MSCJSONArray resultJsonArray) throws JSONException {
		super.dispatchResult(resultJson, resultJsonArray);
		MSCMode[] professionalList;
		// With no school chosen (empty id), the reply is ignored: the spinner gets one placeholder
		// entry and a SchoolHintTouchListener. Otherwise its entries come from the reply array
		// through MSCMode.fill with 4, and a NoOpTouchListener takes the touch slot.
		if(selectListener.loadCallback.citySelector.loadCallback.tab.schoolMode.getId().length()==0){
			professionalList = new MSCMode[1];
			professionalList[0]=new MSCMode();
			professionalList[0].title="专业";
			selectListener.loadCallback.citySelector.loadCallback.tab.filterSpinner.setOnTouchListener(new SchoolHintTouchListener(ProfessionLoadCallback.this));
		}else{
			professionalList = MSCMode.fill(resultJsonArray,4);	
			selectListener.loadCallback.citySelector.loadCallback.tab.filterSpinner.setOnTouchListener(new NoOpTouchListener(ProfessionLoadCallback.this));
		}
		selectListener.loadCallback.citySelector.loadCallback.tab.filterSpinner.setAdapter(new ModeSpinnerAdapter(
				selectListener.loadCallback.citySelector.loadCallback.tab.activity, professionalList));
		selectListener.loadCallback.citySelector.loadCallback.tab.filterSpinner.setOnItemSelectedListener(new ModeSelectListener(ProfessionLoadCallback.this));	
	}
}
