/*
 * Holds one user's profile and counters parsed from a server JSON object. The static fill copies
 * each known key into a fresh instance through the setters, and fillList runs fill over each
 * element of a JSON array to build a list. Instances have no behaviour beyond getters and setters,
 * so every field keeps whatever fill or a later setter last wrote.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 *
 */
public class UserItemMode {
	
	/**
	 * Text fields start as null and stay null whenever fill finds no matching key, so callers
	 * reading them must allow for null.
	 */
	private	String	id;					// 用户编号
	private	String	pic;				// 用户头像
	private	String	realname;			// 用户昵称
	private	String	sex;				// 用户性别
	private	String	school;				// 毕业学校
	private	String	professional;		// 专业
	private	String	education;			// 学历
	private	String	info;				// 备注信息
	private	String	province;			// 省份
	private	String	city;				// 市级
	private	String	area;				// 县级
	private	String	goal;				// 用户专注度
	private	String	level;				// 用户等级
	private	String	levelimg;			// 用户等级图片
	private	String	invitecode;			// 用户邀请码
	private	String	invitenum;			// 用户被邀请数量
	/**
	 * The three counters default to 0 when their keys are absent, which cannot be told apart from
	 * a real count of zero.
	 */
	private	int		hits;				// 点击数量
	private	int		concern;			// 关注
	private	int		praise;				// 点赞
	/**
	 * Unlike the other fields, the two flags are written by fill on every call, whether or not the
	 * key is present.
	 */
	private	int 	is_concern;			// 是否关注
	private	int		is_praise;			// 是否点赞
	
	/**
	 * Builds a new instance from one JSON object, which must be non-null because containsKey is
	 * called on it first. A guarded key is read only when present, so an object holding only id
	 * and realname yields an instance with those two strings set, the other strings null and hits,
	 * concern and praise at 0.
	 */
	public static UserItemMode fill(MSCJSONObject jsonObject){
		
		UserItemMode mode = new UserItemMode();
		if (jsonObject.containsKey("id")) {
			mode.setId(jsonObject.optString("id"));
		}
		if (jsonObject.containsKey("pic")) {
			mode.setPic(jsonObject.optString("pic"));
		}
		if (jsonObject.containsKey("realname")) {
			mode.setRealname(jsonObject.optString("realname"));
		}
		if (jsonObject.containsKey("sex")) {
			mode.setSex(jsonObject.optString("sex"));
		}
		if (jsonObject.containsKey("school")) {
			mode.setSchool(jsonObject.optString("school"));
		}
		if (jsonObject.containsKey("professional")) {
			mode.setProfessional(jsonObject.optString("professional"));
		}
		if (jsonObject.containsKey("education")) {
			mode.setEducation(jsonObject.optString("education"));
		}
		if (jsonObject.containsKey("info")) {
			mode.setInfo(jsonObject.optString("info"));
		}
		if (jsonObject.containsKey("province")) {
			mode.setProvince(jsonObject.optString("province"));
		}
		if (jsonObject.containsKey("city")) {
			mode.setCity(jsonObject.optString("city"));
		}
		if (jsonObject.containsKey("area")) {
			mode.setArea(jsonObject.optString("area"));
		}
		if (jsonObject.containsKey("goal")) {
			mode.setGoal(jsonObject.optString("goal"));
		}
		if (jsonObject.containsKey("level")) {
			mode.setLevel(jsonObject.optString("level"));
		}
		if (jsonObject.containsKey("levelimg")) {
			mode.setLevelimg(jsonObject.optString("levelimg"));
		}
		if (jsonObject.containsKey("invitecode")) {
			mode.setInvitecode(jsonObject.optString("invitecode"));
		}
		if (jsonObject.containsKey("invitenum")) {
			mode.setInvitenum(jsonObject.optString("invitenum"));
		}
		// Numeric keys are read with optInt into int fields, so these values are never null.
		if (jsonObject.containsKey("hits")) {
			mode.setHits(jsonObject.optInt("hits"));
		}
		if (jsonObject.containsKey("concern")) {
			mode.setConcern(jsonObject.optInt("concern"));
		}
		if (jsonObject.containsKey("praise")) {
			mode.setPraise(jsonObject.optInt("praise"));
		}
		// There is no containsKey guard here, so the flags take whatever optInt returns for a
		// missing key rather than keeping the field default.
		mode.setIs_praise(jsonObject.optInt("is_praise"));
		mode.setIs_concern(jsonObject.optInt("is_concern"));
		return mode;
		
	}
	
	/**
	 * Returns null, not an empty list, for a null or empty array, so callers must null-check
	 * before iterating. The result is a raw List whose elements are UserItemMode instances in
	 * array order.
	 */
	public static List fillList(MSCJSONArray jsonArray){
		
		if (jsonArray == null || jsonArray.size() == 0) return null;
		List list = new ArrayList();
		// Each index is passed through fill, so a three-element array gives a list with entries at
		// positions 0, 1 and 2 matching the array.
		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(fill(jsonArray.optJSONObject(i)));
		}
		return list;
		
	}
	
	/**
	 * Accessors return the fields exactly as stored, with no copying or defaulting.
	 */
	public String getArea() {
		return area;
	}
	public String getCity() {
		return city;
	}
	public int getConcern() {
		return concern;
	}
	public String getEducation() {
		return education;
	}
	public String getGoal() {
		return goal;
	}
	public int getHits() {
		return hits;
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
	public int getIs_concern() {
		return is_concern;
	}
	public int getIs_praise() {
		return is_praise;
	}
	public String getLevel() {
		return level;
	}
	public String getLevelimg() {
		return levelimg;
	}
	public String getPic() {
		return pic;
	}
	public int getPraise() {
		return praise;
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
	public String getSex() {
		return sex;
	}
	/**
	 * Setters assign without validation, and fill writes every field through them, so logic added
	 * here also runs during parsing.
	 */
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setConcern(int concern) {
		this.concern = concern;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public void setGoal(String goal) {
		this.goal = goal;
	}
	public void setHits(int hits) {
		this.hits = hits;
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
	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}
	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLevelimg(String levelimg) {
		this.levelimg = levelimg;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPraise(int praise) {
		this.praise = praise;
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
	public void setSex(String sex) {
		this.sex = sex;
	}
	
}
