/*
 * Sends the certification list request for the given teacher model's id. The response is handled
 * later by CertificationListCallback, which receives this loader for view lookup and inflation.
 */
package com.lanbetra.yanse.teacher;

import android.app.Activity;

import com.ixranor.mode.MSCMode;
import com.app.tool.BaseActivityHelper;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

public class CertificationLoader extends BaseActivityHelper {

	public CertificationLoader(Activity act){
		super(act);
	}
	
	/**
	 * 加载教师认证
	 */
	public boolean loadCertifications(MSCMode mode){
		ApiRequest request = new ApiRequest("teacher","authentication","getList");
		request.addParams(new SelectedFormParam("teacherid",mode.getId()));
		request.submit(new CertificationListCallback(this));
		// Returns false unconditionally, whatever happens to the request.
		return false ;
	}
}
