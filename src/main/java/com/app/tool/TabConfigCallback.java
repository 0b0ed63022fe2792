/*
 * Network callback for the config request from MSCTabActivity. After the base handling, it
 * replaces MSCApplication.serviceInfo: about becomes title, telephone becomes info (dialled by
 * onClick_gokefu), and usesoft becomes infoa.
 */
package com.app.tool;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.NetTask;

import org.json.JSONException;

class TabConfigCallback extends NetTask {
	final MSCTabActivity activity;

	TabConfigCallback(MSCTabActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dispatchResult(MSCJSONObject result_main,
			MSCJSONArray result_list) throws JSONException {
		super.dispatchResult(result_main, result_list);
		
		MSCApplication.serviceInfo = new MSCMode();
		MSCApplication.serviceInfo.title = result_main.optString("about");
		MSCApplication.serviceInfo.info = result_main.optString("telephone");
		MSCApplication.serviceInfo.infoa = result_main.optString("usesoft");		
	}

}
