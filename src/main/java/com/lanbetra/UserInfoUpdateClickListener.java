/*
 * Builds the profile update request from the screen's inputs and spinners, then runs it on the
 * thread pool through the activity result handler.
 */
package com.lanbetra;

import android.view.View;

import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

class UserInfoUpdateClickListener implements View.OnClickListener {
	final User_Set activity;
	
	UserInfoUpdateClickListener(User_Set activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ApiRequest request = new ApiRequest("user", "updateInfor");
		// The sex spinner position is 0-based, so adding 1 restores the server's 1-based value
		// that UserInfoLoadHandler subtracted.
		request.addParams(new SelectedFormParam("realname", activity.nicknameInput),
				new SelectedFormParam("sex", activity.sexSpinner.getSelectedItemPosition() + 1),
				new SelectedFormParam("address", activity.hometownInput),
				new SelectedFormParam("info", activity.signatureInput));
		try {
			// The text A-B-C sends school A, professional B and education C, and any parts beyond
			// three are ignored. If there are fewer than three parts, the index throws before
			// addParams runs, so none of the three fields is sent.
			request.addParams(new SelectedFormParam("school", 
					activity.educationView.getText().toString().split("-")[0]), 
					new SelectedFormParam("professional", 
							activity.educationView.getText().toString().split("-")[1]),
							new SelectedFormParam("education", 
									activity.educationView.getText().toString().split("-")[2]));
		} catch (Exception e) {
			// education text without three "-" parts is skipped
		}
		request.addParams(new SelectedFormParam("school_id", activity.schoolSpinner),
				new SelectedFormParam("academy_id", activity.majorSpinner),
				new SelectedFormParam("city_id", activity.citySpinner));
		
		// The request must be handed to the shared handler before it is executed, since the
		// handler runs whatever request was set last.
		activity.activityResultHandler.setRequest(request);
		activity.threadPool.execute(activity.activityResultHandler);
	}
}
