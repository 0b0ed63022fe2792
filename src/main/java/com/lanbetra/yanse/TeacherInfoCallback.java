/*
 * Fills the teacher detail page from the teacher-info reply. The "details" object becomes the
 * page's teacherMode, which the icons, texts and click handlers built here then read; the collect
 * and praise icons are looked up and stored on the page. The course list always gets an adapter,
 * while the one-to-one section is filled only when the reply has such entries and is hidden
 * otherwise.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.ImageView;

import com.lanbetra.yanse.mode.KeChengListMode;
import com.lanbetra.yanse.mode.Teacher_Item_mode;
import com.ixranor.mode.MSCImgUrl;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import java.util.List;

import org.json.JSONException;

/**
 * 
 * 老师个人详细信息回调
 * 
 * 
 */
class TeacherInfoCallback extends NetTask {

	final Teacher_Item item;

	TeacherInfoCallback(Teacher_Item item,ApiRequest api) {
		super(api);
		this.item=item;
		
	}

	@Override
	public void dispatchResult(MSCJSONObject jsonObject,
			MSCJSONArray jsonArray) throws JSONException {
		super.dispatchResult(jsonObject, jsonArray);
		// The model must be set before the click handlers below are attached, because they read
		// item.teacherMode when tapped.
		item.teacherMode=Teacher_Item_mode.fill(jsonObject.optJSONObject("details"));
		item.collectIcon=(ImageView) item.findViewById(R.id.id_titem_isguanzhu);
		item.praiseIcon=(ImageView) item.findViewById(R.id.id_titem_isdianzan);
		// Only the value 1 changes the icon; any other value leaves the layout's default image.
		if (item.teacherMode.getIs_concern()==1) {
			item.collectIcon.setImageResource(R.drawable.shoucang_true);
		}
		if (item.teacherMode.getIs_praise()==1) {
			item.praiseIcon.setImageResource(R.drawable.dianzan_true);
		}
		
		item.imageLoader.display(item.avatarView, new MSCImgUrl(item.teacherMode.getImg()));
		MSCImgUrl.showSex(item.sexView, item.teacherMode.getSex());
		item.nameView.setText(item.teacherMode.getName());
		item.viewCountView.setText(item.teacherMode.getHits()+"人看过");
		item.inviteCodeView.setText("邀请码:"+item.teacherMode.getInvitecode());
		// The count shown is the character length of the authentication string; for example, "abc"
		// gives 3.
		item.certifyButton.setText(item.teacherMode.getAuthentication().length()+"项认证 ");
		item.certifyButton.setOnClickListener(new TeacherCertifyClick(this));
		item.commentButton.setText(item.teacherMode.getComment()+"条评论 ");
		item.commentButton.setOnClickListener(new TeacherCommentClick(this));
		item.statsView.setText(item.teacherMode.getStudent() + "学生数量  "
				+ item.teacherMode.getCredit() + "好评  ");
		item.infoView.setText(item.teacherMode.getInfor());
		item.infoView.setOnClickListener(new TeacherIntroClick(this));
		item.featureView.setText(item.teacherMode.getTrait());
		item.featureView.setOnClickListener(new TeacherTraitClick(this));
		// Type "1" is shown as in-person and anything else as online; the city name is read
		// directly from the details object.
		if(item.teacherMode.getType().equalsIgnoreCase("1")){
			item.methodView.setText("面授/"+jsonObject.optJSONObject("details").optString("city_name"));
		}else{
			item.methodView.setText("在线授课/"+jsonObject.optJSONObject("details").optString("city_name"));
		}
	
		
		List<KeChengListMode> courses=KeChengListMode.fillList(jsonObject.optJSONArray("courseList"));
		CourseListAdapter courseListAdapter = new CourseListAdapter(this, courses);
		item.courseList.setAdapter(courseListAdapter);
		List<KeChengListMode> oneToOnes=KeChengListMode.fillList(jsonObject.optJSONArray("singleList"));
		
		// A null or empty one-to-one list hides the whole section instead of showing an empty
		// list.
		if (oneToOnes!=null&&oneToOnes.size()>0) {
			SingleListAdapter oneListAdapter = new SingleListAdapter(this, oneToOnes);
			item.oneToOneList.setAdapter(oneListAdapter);
			item.oneToOneList.setOnItemClickListener(new SingleItemClick(this));
		}else{
			item.oneToOneLayout.setVisibility(View.GONE);
		}
		
	}

}
