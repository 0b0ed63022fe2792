/*
 * Handles the profile load response for User_Set. It parses the response into userMode and starts
 * the avatar download. It fills the sex spinner, the text inputs and the education text. It then
 * requests the city list, which starts the city, school and major spinner chain. Each handler in
 * that chain preselects from userMode, so userMode must be set here first.
 */
package com.lanbetra;

import com.app.web.ApiRequest;
import com.app.web.NetTask;
import com.lanbetra.yanse.mode.YanZhiJiaUserMode;
import com.ixranor.mode.MSCImgUrl;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import org.json.JSONException;

class UserInfoLoadHandler extends NetTask {
    final User_Set activity;

    UserInfoLoadHandler(User_Set activity, ApiRequest request) {
        super(request);
        this.activity = activity;
    }

    @Override
    public void dispatchResult(MSCJSONObject object, MSCJSONArray list) throws JSONException {
        super.dispatchResult(object, list);
        this.activity.userMode = YanZhiJiaUserMode.fill(object);
        this.activity.imageLoader.display(this.activity.avatarView, new MSCImgUrl(this.activity.userMode.getPic()));
        // The server sex value is 1-based and the spinner is 0-based. A value of 2 selects
        // position 1, while 0 or lower is clamped to 0. A non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        int sex = Integer.valueOf(this.activity.userMode.getSex()).intValue() - 1;
        if (sex < 0) {
            sex = 0;
        }
        this.activity.sexSpinner.setSelection(sex);
        this.activity.signatureInput.setText(this.activity.userMode.getInfo());
        this.activity.nicknameInput.setText(this.activity.userMode.getRealname());
        this.activity.hometownInput.setText(this.activity.userMode.getAddress());
        // Joined as school-professional-education; UserInfoUpdateClickListener splits this text on
        // hyphens to send the three fields back.
        this.activity.educationView.setText(new StringBuilder(String.valueOf(this.activity.userMode.getSchool())).append("-").append(this.activity.userMode.getProfessional()).append("-").append(this.activity.userMode.getEducation()).toString());
        ApiRequest cityRequest = new ApiRequest("app", "city", "getList");
        // The city request runs only after userMode is set, so CityListHandler can preselect its
        // city id.
        this.activity.threadPool.execute(new CityListHandler(this, cityRequest));
    }
}
