/*
 * Holds the signed-in user's token and login flags, while the profile sits in a static
 * YanZhiJiaUserMode shared by all instances. getuser fills that state from a login reply and saves
 * it through AppUtils. onAutoLoading restores a saved user from the FinalDb store into
 * AppUtils.currentUser and starts the chat login. EXITUSER resets the state, clears saved data and
 * logs out of the chat service, and the constructor calls inituser so fields start empty.
 */
package com.ixranor.mode;

import com.easemob.chat.EMChatManager;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.YanZhiJiaUserMode;
import com.app.tool.MSCActivity;
import com.app.tool.MSCApplication;
import com.app.tool.AppUtils;

import java.io.Serializable;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.sqlite.Id;

import org.json.JSONException;

public class User implements Serializable {
    private static final long serialVersionUID = 5088893160683765508L;

    public static long getSerialversionuid() {
	return serialVersionUID;
    }

    public String password;
    @Id
    public String user_name;
    public String auth_token;
    public boolean isback = false;

    /**
     * Static, so inituser on any instance replaces the profile for all of them; getUser_id reads
     * its id.
     */
    public static YanZhiJiaUserMode jiaUserMode;

    private boolean islogin;

    public User() {
	super();
	inituser();
    }

    /**
     * Acts only when the current activity is an MSCActivity: it creates a User_Loading, binds it
     * to that activity with init, sets isback on AppUtils.currentUser and starts the chat login.
     */
    public static void 网络登录(User user) {
	if (AppUtils.currentActivity instanceof MSCActivity) {
	    User_Loading activity = new User_Loading();
	    activity.init((MSCActivity) AppUtils.currentActivity);
	    AppUtils.currentUser.isback = true;
	    activity.startChatLogin();
	}
    }

    public void EXITUSER() {
	inituser();
	AppUtils.clearUserData();
	EMChatManager.getInstance().logout();
    }

    public String getAuth_key() {
	return getAuth_token();
    }

    public String getAuth_token() {
	return auth_token;
    }

    public String getPassword() {
	return password;
    }

    public String getUser_id() {
	return jiaUserMode != null ? jiaUserMode.getId() : "";
    }

    public String getUser_name() {
	return user_name;
    }

    /**
     * A missing or empty token fails at once, and a profile that fails to parse resets the state;
     * success needs saveUserData to return true and the token to be longer than three characters.
     */
    public boolean getuser(MSCJSONObject json) {
	auth_token = json.optString("token");
	if (auth_token.isEmpty()) {
	    return false;
	}
	try {
	    jiaUserMode = YanZhiJiaUserMode.fill(json);
	    islogin = AppUtils.saveUserData();
	} catch (JSONException e) {
	    inituser();
	    return false;
	}
	MSCApplication app = (MSCApplication) AppUtils.currentActivity
		.getApplication();
	return islogin();
    }

    /**
     * Clears the token and both flags and puts in an empty profile; stored data is left alone, and
     * EXITUSER clears that separately.
     */
    public void inituser() {
	auth_token = "";
	islogin = isback = false;
	jiaUserMode = new YanZhiJiaUserMode();
    }

    public boolean isIsback() {
	return isback;
    }

    public boolean isIslogin() {
	return islogin;
    }

    public boolean islogin() {
	// Token "abcd" with the flag set passes; "abc" fails even when islogin is true.
	return islogin && getAuth_key().length() > 3 && jiaUserMode != null;
    }

    @SuppressWarnings("deprecation")
    public void onAutoLoading() {
	try {
	    FinalDb db = FinalDb.create(AppUtils.currentActivity);

	    if (db.findAll(User.class) == null
		    || db.findAll(User.class).size() <= 0) {
		AppUtils.logDebug("读取数据null");
		AppUtils.currentUser = new User();
		return;
	    }
	    User user = db.findAll(User.class).get(0);
	    if (user == null) {
		AppUtils.logDebug("读取数据null");
		AppUtils.currentUser = new User();
		return;
	    }
	    AppUtils.logDebug("读取自动登录数据ok:" + user.toString());
	    // If no profile row is saved, get(0) throws, and the catch below falls back to a new User.
	    jiaUserMode = db.findAll(YanZhiJiaUserMode.class).get(0);
	    if (user.getAuth_key() == null || user.getAuth_key().length() <= 3) {
		AppUtils.logDebug("token读取异常");
		AppUtils.currentUser = new User();
		return;
	    }
	    AppUtils.currentUser = user;
	    if (AppUtils.currentUser.getAuth_key().length() > 3) {
		AppUtils.currentUser.islogin = true;
		AppUtils.logDebug("自动登录成功");
		User.网络登录(user);
		return;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    AppUtils.logDebug("读取数据失败");
	    AppUtils.currentUser = new User();
	    return;
	}
	AppUtils.currentUser = new User();
    }

    public void setAuth_token(String auth_token) {
	this.auth_token = auth_token;
    }

    public void setIsback(boolean isback) {
	this.isback = isback;
    }

    public void setIslogin(boolean islogin) {
	this.islogin = islogin;
    }

    public void setPassword(String password) {
	this.password = password;
    }

    public void setUser_name(String user_name) {
	this.user_name = user_name;
    }

}
