/*
 * Upload task for the profile save. After the base ImageUploadTask handling, a response that
 * reaches dispatchResult shows a saved message and closes the profile screen.
 */
package com.lanbetra;

import com.app.web.BitmapCallback;
import com.app.web.ImageUploadTask;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import org.json.JSONException;

class UserInfoSaveHandler extends ImageUploadTask {
	final User_Set activity;
	
	UserInfoSaveHandler(User_Set activity, BitmapCallback bitmapCallback) {
		super(bitmapCallback);
		this.activity = activity;
	}
	
	@Override
	public void dispatchResult(MSCJSONObject response, MSCJSONArray list) throws JSONException {
		super.dispatchResult(response, list);
		activity.helper.showMessage("保存成功");
		activity.finishActivity();
	}
}
