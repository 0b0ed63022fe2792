/*
 * Question row for the Q&A list: fill copies the text fields, decodes the pic array and the two
 * "1"-style flags, fillList maps a page in order, and courseid and ismytiwen are left for callers
 * to set.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问（一条问题）。JSON 键与字段同名：id, userid, tape, realname, school, professional, coin,
 * answernum, course, cate, content, addtime（秒）, img, sex, pic（图片地址数组）, isjieda, iscaina（"1" 为真）。
 * 字符串都用 optString 读取，缺省为 ""，不会是 null。
 */
public class TiMuMode extends MSCMode {

	private static final long serialVersionUID = 1L;
	/** 按科目筛选问题时发送的科目id */
	public String courseid = "";
	/** 是否已解答 */
	public boolean isjieda;
	/** 是否已采纳 */
	public boolean iscaina;
	/** 是否是我的提问 */
	public boolean ismytiwen;
	private String userid;			// 提问者id，含 "t" 为老师
	private String tape;			// 语音地址
	private String realname;		// 提问者姓名
	private String school;			// 学校
	private String professional;	// 专业
	private String coin;			// 悬赏金币
	private String answernum;		// 回答数目
	private String course;			// 科目
	private String cate;			// 科型
	private String content;			// 提问内容
	private String addtime;			// 提问时间，秒
	private String img;				// 头像
	private String sex;				// 性别，"1" 为男
	private String[] pic;			// 图片

	/**
	 * fill is private; outside callers get items only through fillList.
	 */
	private static TiMuMode fill(MSCJSONObject jsonObject) {
		TiMuMode mode = new TiMuMode();
		mode.setId(jsonObject.optString("id"));
		mode.userid = jsonObject.optString("userid");
		mode.tape = jsonObject.optString("tape");
		mode.realname = jsonObject.optString("realname");
		mode.school = jsonObject.optString("school");
		mode.professional = jsonObject.optString("professional");
		mode.coin = jsonObject.optString("coin");
		mode.answernum = jsonObject.optString("answernum");
		mode.course = jsonObject.optString("course");
		mode.cate = jsonObject.optString("cate");
		mode.content = jsonObject.optString("content");
		mode.addtime = jsonObject.optString("addtime");
		mode.img = jsonObject.optString("img");
		mode.sex = jsonObject.optString("sex");
		mode.pic = pics(jsonObject);
		// isjieda and iscaina become booleans here, while the other fields stay text.
		mode.isjieda = jsonObject.optMscBoolean("isjieda");
		mode.iscaina = jsonObject.optMscBoolean("iscaina");
		return mode;
	}

	/** The picture URLs under "pic" (an array); answers carry them the same way. */
	static String[] pics(MSCJSONObject jsonObject) {
		MSCJSONArray pics = jsonObject.optJSONArray("pic");
		// The result has exactly as many slots as the JSON array, filled in index order.
		String[] pic = new String[pics.length()];
		for (int i = 0; i < pics.length(); i++) {
			pic[i] = pics.optString(i);
		}
		return pic;
	}

	/**
	 * Never returns null. A null or empty array gives an empty list.
	 */
	public static List<TiMuMode> fillList(MSCJSONArray jsonArray) {
		List<TiMuMode> list = new ArrayList<TiMuMode>();
		if (jsonArray == null) return list;
		// The list keeps array order, so list position i is element i of the page.
		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(fill(jsonArray.optJSONObject(i)));
		}
		return list;
	}

	public String getUserid() {
		return userid;
	}
	public String getTape() {
		return tape;
	}
	public String getRealname() {
		return realname;
	}
	public String getSchool() {
		return school;
	}
	public String getProfessional() {
		return professional;
	}
	public String getCoin() {
		return coin;
	}
	public String getAnswerNum() {
		return answernum;
	}
	public String getCourse() {
		return course;
	}
	public String getCate() {
		return cate;
	}
	public String getContent() {
		return content;
	}
	public String getAddtime() {
		return addtime;
	}
	public String getImg() {
		return img;
	}
	public String getSex() {
		return sex;
	}
	/**
	 * Returns the internal array, so a caller's changes to it show in this item.
	 */
	public String[] getPic() {
		return pic;
	}

}
