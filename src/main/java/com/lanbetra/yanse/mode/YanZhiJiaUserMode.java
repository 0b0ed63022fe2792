/*
 * Holds a user's profile, including a token and the school, academy and city ids, parsed from a
 * JSON object by the static fill. fill copies most keys only when present, builds goal by joining
 * three name keys, and reads the three id keys with no presence check. Although the class extends
 * MSCJSONObject, fill stores values only in this class's own fields through the setters, not in
 * the inherited object.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONObject;

import org.json.JSONException;

public class YanZhiJiaUserMode extends MSCJSONObject {

	/**
	 * id is initialised to an empty string, so it is the one text field that is not null when fill
	 * finds no id key.
	 */
	private	String	id = "";			// 用户id
	private	String	address;			// 个人综述
	private	String	pic;				// 头像路径
	private	String	sex;				// 性别
	private	String	education;			// 学历
	private String	invitenum;			// 关联人数
	private	String	level;
	private	String	professional;		// 专业
	private	String	invitecode;			// 邀请码
	private	String	province;			// 省份
	private	String	goal;				// 城市名、学校名与学院名拼接
	private	String	realname;			// 姓名
	private	String	info;				// 个性签名
	private	String	area;				// 县级
	private String	city;				// 市
	private	String	token;
	private	String	school;				// 学校
	private	String	school_id;			// 学校id
	private String academy_id;			// 学院id
	private String city_id;				// 地区id
	
	/**
	 * The no-argument constructor leaves every field at its initial value; fill calls it before
	 * setting any field.
	 */
	public YanZhiJiaUserMode(){
		
	}
	
	/**
	 * Declared to throw JSONException because id and token are read with getString; such an
	 * exception reaches the caller and no partly filled instance is returned.
	 */
	public static YanZhiJiaUserMode fill(MSCJSONObject jsonObject) throws JSONException{
		
		YanZhiJiaUserMode mode = new YanZhiJiaUserMode();
		if (jsonObject.containsKey("sex")) {
			mode.setSex(jsonObject.optString("sex"));
		}
		if (jsonObject.containsKey("invitenum")) {
			mode.setInvitenum(jsonObject.optString("invitenum"));
		}
		if (jsonObject.containsKey("pic")) {
			mode.setPic(jsonObject.optString("pic"));
		}
		if (jsonObject.containsKey("education")) {
			mode.setEducation(jsonObject.optString("education"));
		}
		if (jsonObject.containsKey("professional")) {
			mode.setProfessional(jsonObject.optString("professional"));
		}
		if (jsonObject.containsKey("address")) {
			mode.setAddress(jsonObject.optString("address"));
		}
		// goal is set on every call, even when none of the three name keys exist. The parts are
		// joined with no separator, so city_name "A", school_name "B" and academy_name "C" give
		// "ABC".
		String goal = jsonObject.optString("city_name") + jsonObject.optString("school_name") + jsonObject.optString("academy_name");
		mode.setGoal(goal);
		if (jsonObject.containsKey("city")) {
			mode.setCity(jsonObject.optString("city"));
		}
		if (jsonObject.containsKey("info")) {
			mode.setInfo(jsonObject.optString("info"));
		}
		if (jsonObject.containsKey("id")) {
			// id is read with getString, unlike the optString reads around it, so this call can
			// raise the declared exception.
			mode.setId(jsonObject.getString("id"));
		}
		if (jsonObject.containsKey("level")) {
			mode.setLevel(jsonObject.optString("level"));
		}
		if (jsonObject.containsKey("area")) {
			mode.setArea(jsonObject.optString("area"));
		}
		if (jsonObject.containsKey("school")) {
			mode.setSchool(jsonObject.optString("school"));
		}
		if (jsonObject.containsKey("invitecode")) {
			mode.setInvitecode(jsonObject.optString("invitecode"));
		}
		if (jsonObject.containsKey("token")) {
			// token is the other getString read, so it can also raise the declared exception.
			mode.setToken(jsonObject.getString("token"));
		}
		if (jsonObject.containsKey("province")) {
			mode.setProvince(jsonObject.optString("province"));
		}
		if (jsonObject.containsKey("realname")) {
			mode.setRealname(jsonObject.optString("realname"));
		}
		// The three id fields are assigned without a containsKey check, so they take whatever
		// optString returns for an absent key instead of staying null.
		mode.setSchool_id(jsonObject.optString("school_id"));
		mode.setAcademy_id(jsonObject.optString("academy_id"));
		mode.setCity_id(jsonObject.optString("city_id"));
		
		return mode;
	}

	/**
	 * Getters return the stored values, including null for any guarded key that fill did not find.
	 */
	public String getAcademy_id() {
		return academy_id;
	}

	public String getAddress() {
		return address;
	}
	public String getArea() {
		return area;
	}
	public String getCity() {
		return city;
	}
	public String getCity_id() {
		return city_id;
	}
	public String getEducation() {
		return education;
	}

	public String getGoal() {
		return goal;
	}

	public String getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public String getInvitenum() {
		return invitenum;
	}

	public String getLevel() {
		return level;
	}

	public String getPic() {
		return pic;
	}

	public String getProfessional() {
		return professional;
	}
	public String getProvince() {
		return province;
	}
	public String getRealname() {
		return realname;
	}
	public String getSchool() {
		return school;
	}
	public String getSchool_id() {
		return school_id;
	}
	public String getSex() {
		return sex;
	}
	public String getToken() {
		return token;
	}
	/**
	 * Setters assign directly and are the only way fill writes fields, so a change here also
	 * changes parsing.
	 */
	public void setAcademy_id(String academy_id) {
		this.academy_id = academy_id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public void setGoal(String goal) {
		this.goal = goal;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}
	public void setInvitenum(String invitenum) {
		this.invitenum = invitenum;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	
}
