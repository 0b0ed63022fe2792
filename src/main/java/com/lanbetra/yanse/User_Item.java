/*
 * Shows another user's profile and offers friend request, like, favorite, share and private-chat
 * actions. onCreate sends getUserInfor with the user id passed in as this activity's argument,
 * with UserProfileCallback handling the reply. Actions that need the profile send a logged-out
 * user to the login page, and show a loading message while userMode is null. Like and favorite
 * post the same setConcern call and differ only in the type parameter.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.UserItemMode;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCShareMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_Item extends MSCActivity {

	@ViewInject(id = R.id.id_useritem_img)
	ImageView avatar;// 头像

	@ViewInject(id = R.id.id_useritem_name)
	TextView nameText;// 用户名

	@ViewInject(id = R.id.id_useritem_yaoqingma)
	TextView inviteCodeText;// 邀请码
	@ViewInject(id = R.id.id_useritem_kanguo)
	TextView viewCountText;// 用户是否看过

	@ViewInject(id = R.id.id_useritem_xueli)
	TextView educationText;// 学历

	@ViewInject(id = R.id.id_useritem_sex)
	ImageView sexIcon;// 用户性别

	@ViewInject(id = R.id.id_useritem_level)
	ImageView levelIcon;// 用户级别

	@ViewInject(id = R.id.id_useritem_ishaoyou)
	Button addFriendButton;// 是否是好友

	@ViewInject(id = R.id.id_useritem_shoucang)
	ImageView collectIcon;// 是否收藏

	@ViewInject(id = R.id.id_useritem_dianzan)
	ImageView likeIcon;// 是否点赞

	/**
	 * Profile of the shown user; it is null until loaded, and every action except share checks it.
	 */
	UserItemMode userMode;

	public User_Item() {
		super(new MSCActivityData(false));
	}

	/**
	 * Builds a chat User from the profile: the username is AppUtils.getUserKey of the profile id,
	 * and the avatar and nickname come from the profile. The User is then sent as a friend
	 * request.
	 */
	public void onClick_useritem_addhxhaoyou(View v) {
		// 添加环信好友
		if (!AppUtils.currentUser.islogin()) {
			helper.showMessage("请先登录");
			startPage(User_Loading.class);
		} else if (userMode == null) {
			helper.showMessage("正在加载数据");
		} else {
			User newUser = new User();
			newUser.setUsername(AppUtils.getUserKey(userMode.getId()));
			newUser.setAvatar(userMode.getPic());
			newUser.setNick(userMode.getRealname());
			helper.logLongMessage("newUser:" + newUser.getUsername());
			sendFriendRequest(newUser);
		}
	}

	/**
	 * Likes the user by posting setConcern with type 1 and concerntype 1 plus the current user's
	 * params; UserPraiseCallback handles the result.
	 */
	public void onClick_useritem_dianzan(View v) {
		// 点赞
		if (!AppUtils.currentUser.islogin()) {
			helper.showMessage("请先登录");
			startPage(User_Loading.class);
		} else if (userMode == null) {
			helper.showMessage("正在加载数据");
		} else {
			ApiRequest request = new ApiRequest("concern", "setConcern");
			request.addUserParams();
			request.addParams(new SelectedFormParam("concernid", userMode.getId()));
			request.addParams(new SelectedFormParam("type", "1"));// 对用户的点赞
			request.addParams(new SelectedFormParam("concerntype", "1"));
			request.submit(new UserPraiseCallback(this));
		}
	}

	/**
	 * Shares with an empty title; no profile data is used, so this works before the profile loads.
	 */
	public void onClick_useritem_fenxiang(View v) {
		// 分享
		MSCShareMode shareMode = new MSCShareMode();
		shareMode.title = "";
		helper.share(shareMode);
	}

	/**
	 * Same request as the like action except type 0, handled by FavoriteCallback.
	 */
	public void onClick_useritem_shoucang(View v) {
		// 收藏
		if (!AppUtils.currentUser.islogin()) {
			helper.showMessage("请先登录");
			startPage(User_Loading.class);
		} else if (userMode == null) {
			helper.showMessage("正在加载数据");
		} else {
			ApiRequest request = new ApiRequest("concern", "setConcern");
			request.addUserParams();
			request.addParams(new SelectedFormParam("concernid", userMode.getId()));
			request.addParams(new SelectedFormParam("type", "0"));// 对用户的收藏
			request.addParams(new SelectedFormParam("concerntype", "1"));
			request.submit(new FavoriteCallback(this));
		}

	}

	/**
	 * Builds the same User as the friend request, saves it locally with UserUtils, then opens a
	 * chat keyed by that username.
	 */
	public void onClick_useritem_sixin(View v) {
		// 发私信
		if (!AppUtils.currentUser.islogin()) {
			helper.showMessage("请先登录");
			startPage(User_Loading.class);
		} else {
			if (userMode == null) {
				helper.showMessage("正在加载数据");
			} else {
				User newUser = new User();
				newUser.setUsername(AppUtils.getUserKey(userMode.getId()));
				newUser.setAvatar(userMode.getPic());
				newUser.setNick(userMode.getRealname());
				helper.logLongMessage("newUser:" + newUser.getUsername());

				UserUtils.saveUserInfo(newUser);
				openChat(newUser.getUsername());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_item);

		// The user id is read from the serializable argument registered under this class and sent
		// as userid.
		ApiRequest request = new ApiRequest("friend", "getUserInfor");
		// userid 是用户表中的id（非环信id）
		String userId = (String) getSerializableArg(User_Item.class);

		request.addParams(new SelectedFormParam("userid", userId));

		request.submit(new UserProfileCallback(this));
	}
}
