/*
 * Teacher detail record filled by one call to fill, which copies fifteen JSON keys; only the
 * follow and like flags have setters, so those two are the fields changed after loading.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONObject;

import java.io.Serializable;

/**
 * 老师详情。JSON 键与字段同名：id, img, sex, name, hits, invitecode, authentication, comment, student,
 * credit, infor, trait, type（"1" 为面授）, is_concern, is_praise（1 为是）。字符串缺省为 ""，不会是 null。
 * Not an MSCMode: its getType() is the teaching-mode text, not MSCMode's int type.
 */
public class Teacher_Item_mode implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;				// 老师id
	private String img;				// 头像
	private String sex;				// 性别
	private String name;			// 姓名
	/**
	 * hits, comment, student and credit are counts kept as text, so they display without
	 * formatting.
	 */
	private String hits;			// 看过人数
	private String invitecode;		// 邀请码
	private String authentication;	// 认证
	private String comment;			// 评论数
	private String student;			// 学生数量
	private String credit;			// 好评
	private String infor;			// 介绍
	private String trait;			// 特点
	private String type;			// 授课方式，"1" 为面授
	private int is_concern;			// 是否关注（收藏）
	private int is_praise;			// 是否点赞

	public static Teacher_Item_mode fill(MSCJSONObject jsonObject) {
		Teacher_Item_mode mode = new Teacher_Item_mode();
		// id is this class's own field, since the class does not extend MSCMode.
		mode.id = jsonObject.optString("id");
		mode.img = jsonObject.optString("img");
		mode.sex = jsonObject.optString("sex");
		mode.name = jsonObject.optString("name");
		mode.hits = jsonObject.optString("hits");
		mode.invitecode = jsonObject.optString("invitecode");
		mode.authentication = jsonObject.optString("authentication");
		mode.comment = jsonObject.optString("comment");
		mode.student = jsonObject.optString("student");
		mode.credit = jsonObject.optString("credit");
		mode.infor = jsonObject.optString("infor");
		mode.trait = jsonObject.optString("trait");
		mode.type = jsonObject.optString("type");
		// optInt gives 0 for a missing key, so an absent flag reads as not followed.
		mode.is_concern = jsonObject.optInt("is_concern");
		// Likewise a missing is_praise reads as 0, not liked; the like callbacks treat any value
		// other than 1 the same way.
		mode.is_praise = jsonObject.optInt("is_praise");
		return mode;
	}

	public String getId() {
		return id;
	}
	public String getImg() {
		return img;
	}
	public String getSex() {
		return sex;
	}
	public String getName() {
		return name;
	}
	public String getHits() {
		return hits;
	}
	public String getInvitecode() {
		return invitecode;
	}
	public String getAuthentication() {
		return authentication;
	}
	public String getComment() {
		return comment;
	}
	public String getStudent() {
		return student;
	}
	public String getCredit() {
		return credit;
	}
	public String getInfor() {
		return infor;
	}
	public String getTrait() {
		return trait;
	}
	public String getType() {
		return type;
	}
	public int getIs_concern() {
		return is_concern;
	}
	/**
	 * Changes only this copy; nothing in this class sends it to the server.
	 */
	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}
	public int getIs_praise() {
		return is_praise;
	}
	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

}
