/*
 * Flash-sale course entry read from one JSON object; fill sets the course id as the MSCMode id
 * plus five text fields, and no list helper exists here.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

/**
 * 抢购课程（首页抢购一项）。JSON 键与字段同名：id（课程id）, teacher, specialty, slae_price, price, img。
 * 字符串缺省为 ""，不会是 null。
 */
public class Teacher extends MSCMode {

	private static final long serialVersionUID = 1L;
	private String teacher;			// 老师姓名
	private String specialty;		// 专业
	private String slae_price;		// 抢购价
	private String price;			// 原价
	private String img;				// 图片

	public static Teacher fill(MSCJSONObject jsonObject) {
		Teacher mode = new Teacher();
		// Only the id is set on MSCMode; title and type are left unset here.
		mode.setId(jsonObject.optString("id"));
		mode.teacher = jsonObject.optString("teacher");
		mode.specialty = jsonObject.optString("specialty");
		// The key string slae_price must match the reply's spelling exactly for this field to
		// fill.
		mode.slae_price = jsonObject.optString("slae_price");
		mode.price = jsonObject.optString("price");
		mode.img = jsonObject.optString("img");
		return mode;
	}

	public String getTeacher() {
		return teacher;
	}
	public String getSpecialty() {
		return specialty;
	}
	public String getSlae_price() {
		return slae_price;
	}
	public String getPrice() {
		return price;
	}
	public String getImg() {
		return img;
	}

}
