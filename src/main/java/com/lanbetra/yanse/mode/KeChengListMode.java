/*
 * One course-list row: fill copies six JSON keys into this object and fillList maps an array in
 * order, so row i of the list is element i of the array.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表的一行。JSON 键与字段同名：id, title, teachtype, startdate（秒）, num（剩余名额）,
 * price（数字文本）。字符串缺省为 ""，不会是 null。
 */
public class KeChengListMode extends MSCMode {

	private static final long serialVersionUID = 1L;
	private String teachtype;		// 授课方式，"1" 为面授
	private String startdate;		// 开课时间，秒
	private String num;				// 剩余名额
	private String price;			// 价格

	/**
	 * fill is private, so rows are built only through fillList.
	 */
	private static KeChengListMode fill(MSCJSONObject jsonObject) {
		KeChengListMode mode = new KeChengListMode();
		mode.setId(jsonObject.optString("id"));
		mode.setTitle(jsonObject.optString("title"));
		mode.teachtype = jsonObject.optString("teachtype");
		// startdate stays as text; no conversion from seconds happens here.
		mode.startdate = jsonObject.optString("startdate");
		mode.num = jsonObject.optString("num");
		// price is kept as text, so any formatting or arithmetic happens where it is read.
		mode.price = jsonObject.optString("price");
		return mode;
	}

	/**
	 * Never returns null. A null or empty array gives an empty list.
	 */
	public static List<KeChengListMode> fillList(MSCJSONArray jsonArray) {
		List<KeChengListMode> list = new ArrayList<KeChengListMode>();
		if (jsonArray == null) return list;
		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(fill(jsonArray.optJSONObject(i)));
		}
		return list;
	}

	public String getTeachtype() {
		return teachtype;
	}
	public String getStartdate() {
		return startdate;
	}
	public String getNum() {
		return num;
	}
	public String getPrice() {
		return price;
	}

}
