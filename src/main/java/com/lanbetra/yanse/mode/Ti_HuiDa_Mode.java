/*
 * Builds answer objects from a server reply. fillList walks a JSON array and passes each element
 * to fill, which copies the keyed values into a new instance. The id goes through the inherited
 * setId and the picture list through TiMuMode.pics. After parsing, only isjieda and the two
 * setPraise overloads can change an instance; every other field has a getter and no setter.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答（一条回答）。JSON 键与字段同名：id, userid, realname, tape, content, addtime（秒）, img, sex,
 * pic（图片地址数组）, praise（赞数）, ispraise, isjieda（"1" 为真）。字符串缺省为 ""，不会是 null。
 */
public class Ti_HuiDa_Mode extends MSCMode {

	private static final long serialVersionUID = 1L;
	/** 是否已被采纳 */
	public boolean isjieda;
	private String userid;			// 回答者id，含 "t" 为老师
	private String realname;		// 回答者姓名
	private String tape;			// 语音地址
	private String content;			// 回答内容
	private String addtime;			// 回答时间，秒
	private String img;				// 头像
	private String sex;				// 性别，"1" 为男
	private String[] pic;			// 图片
	private int praise;				// 赞数
	private boolean ispraise;		// 我是否已赞

	/**
	 * Every key is read through an opt lookup and nothing is validated, so an element missing some
	 * keys still becomes an instance. The fields keep whatever the lookups give back.
	 */
	private static Ti_HuiDa_Mode fill(MSCJSONObject jsonObject) {
		Ti_HuiDa_Mode mode = new Ti_HuiDa_Mode();
		mode.setId(jsonObject.optString("id"));
		mode.userid = jsonObject.optString("userid");
		mode.realname = jsonObject.optString("realname");
		mode.tape = jsonObject.optString("tape");
		mode.content = jsonObject.optString("content");
		mode.addtime = jsonObject.optString("addtime");
		mode.img = jsonObject.optString("img");
		mode.sex = jsonObject.optString("sex");
		mode.pic = TiMuMode.pics(jsonObject);
		mode.praise = jsonObject.optInt("praise");
		mode.ispraise = jsonObject.optMscBoolean("ispraise");
		mode.isjieda = jsonObject.optMscBoolean("isjieda");
		return mode;
	}

	/**
	 * Never returns null. A null or empty array gives an empty list.
	 */
	public static List<Ti_HuiDa_Mode> fillList(MSCJSONArray jsonArray) {
		List<Ti_HuiDa_Mode> list = new ArrayList<Ti_HuiDa_Mode>();
		if (jsonArray == null) return list;
		// One answer per index, in the array's order, so the list is as long as the array.
		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(fill(jsonArray.optJSONObject(i)));
		}
		return list;
	}

	public String getUserid() {
		return userid;
	}
	public String getRealname() {
		return realname;
	}
	public String getTape() {
		return tape;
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
	public String[] getPic() {
		return pic;
	}
	public boolean isPraise() {
		return ispraise;
	}
	public int getPraise() {
		return praise;
	}
	/**
	 * Changes only the count. The liked flag is separate (see the boolean overload), so a caller
	 * that toggles a like updates both.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}
	/**
	 * Changes only the liked flag and leaves praise as it was.
	 */
	public void setPraise(boolean ispraise) {
		this.ispraise = ispraise;
	}

}
