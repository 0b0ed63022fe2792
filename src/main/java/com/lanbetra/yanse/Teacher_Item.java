/*
 * Shows one teacher's details. onCreate sends a getDetails request for the teacher id passed as
 * the screen's argument and hands it to TeacherInfoCallback on threadPool. The chat, collect,
 * praise and share handlers all read teacherMode, which nothing in this class assigns, so it must
 * be set before any of them runs. Collect and praise need a login and otherwise open the login
 * page.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.Teacher_Item_mode;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCShareMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class Teacher_Item extends MSCActivity {

	@ViewInject(id = R.id.id_titem_img)
	ImageView avatarView;

	@ViewInject(id = R.id.id_titem_sex)
	ImageView sexView;
	@ViewInject(id = R.id.id_titem_name)
	TextView nameView;
	@ViewInject(id = R.id.id_titem_yaoqingma)
	TextView inviteCodeView;
	@ViewInject(id = R.id.id_titem_kanguo)
	TextView viewCountView;
	@ViewInject(id = R.id.id_titem_xueshengshu_renzheng_haoping_pinglunshu_leijikeshi)
	TextView statsView;
	@ViewInject(id = R.id.id_titem_info)
	TextView infoView;
	@ViewInject(id = R.id.id_titem_tedian)
	TextView featureView;
	@ViewInject(id = R.id.id_titem_locfangshi)
	TextView methodView;
	@ViewInject(id = R.id.id_titem_kecheng)
	ListView courseList;

	@ViewInject(id = R.id.id_titem_onotoone)
	ListView oneToOneList;
	@ViewInject(id = R.id.id_titem_onotoonelayout)
	LinearLayout oneToOneLayout;

	@ViewInject(id = R.id.id_titem_renzheng)
	Button certifyButton;
	@ViewInject(id = R.id.id_titem_pinglun)
	Button commentButton;

	ImageView collectIcon, praiseIcon;
	Teacher_Item_mode teacherMode;

	public Teacher_Item() {
		super(new MSCActivityData(false));
	}

	/**
	 * Builds a chat contact from the teacher: the username comes from AppUtils.getTeacherKey, and
	 * the avatar and nick come from teacherMode. The contact is saved through UserUtils, then
	 * openChat opens the conversation under that same username.
	 */
	public void onClick_titem_zixunlaoshi(View v) {
		User user = new User();
		user.setUsername(AppUtils.getTeacherKey(teacherMode.getId()));
		user.setAvatar(teacherMode.getImg());
		user.setNick(teacherMode.getName());
		UserUtils.saveUserInfo(user);
		openChat(user.getUsername());
	}

	public void onClick_teach_item_shoucang(View v) {
		if (!AppUtils.currentUser.islogin()) {
			startPage(User_Loading.class);
		} else {
			// Collect and praise send the same setConcern call with concerntype "0" and the
			// teacher id. Only type differs, "0" here and "1" in onClick_teach_item_dianzan, and
			// each uses its own callback.
			ApiRequest request = new ApiRequest("concern", "setConcern");
			request.markNoCache();
			request.addParams(new SelectedFormParam("concerntype", "0"), new SelectedFormParam("type", "0"), new SelectedFormParam("concernid",
					teacherMode.getId()));
			request.submit(new CollectCallback(this));
		}
	}

	public void onClick_teach_item_dianzan(View v) {
		if (!AppUtils.currentUser.islogin()) {
			startPage(User_Loading.class);
		} else {
			ApiRequest request = new ApiRequest("concern", "setConcern");
			request.markNoCache();
			request.addParams(new SelectedFormParam("concerntype", "0"), new SelectedFormParam("type", "1"), new SelectedFormParam("concernid",
					teacherMode.getId()));
			request.submit(new TeacherPraiseCallback(this));
		}
	}

	public void onClick_teach_item_fenxiang(View v) {
		MSCShareMode shareMode = new MSCShareMode();
		// The share title includes the teacher's name from teacherMode.
		shareMode.title = "我正在使用【示例应用】复习考研，" + teacherMode.getName() + "老师是我的xxx（课程名称：英语、数学....）1v1老师，小伙伴来点赞吧！ ";
		helper.share(shareMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_item);
		// The argument stored under Teacher_Item.class is used as the teacher id string.
		String teacherId = (String) this.getSerializableArg(Teacher_Item.class);
		ApiRequest request = new ApiRequest("teacher", "getDetails");
		request.addParams(new SelectedFormParam("teacherid", teacherId));
		threadPool.execute(new TeacherInfoCallback(this, request));
	}
}
