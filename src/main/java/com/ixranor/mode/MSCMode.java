/*
 * Generic list item for server rows (city, school, task, major), with id, title and display text,
 * and it can be serialized. The JSON constructor chooses field names by type code. The static fill
 * helpers map a whole array to items, and school and major lists get a leading header item titled
 * with their kind. The course helper builds rows that keep the price in info.
 */
package com.ixranor.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MSCMode implements Serializable {

	private static final long	serialVersionUID	= -6881808049981560055L;

	/**
	 * Type codes that choose which JSON fields the constructor reads; 任务 has no case there.
	 */
	public static final int 城市 = 1;
	public static final int 院校 = 2;
	public static final int 任务 = 3;
	public static final int 专业 = 4;

	/** 数据结构类型,在不同 getType 返回:<br>
	 * 	城市 = 1;<br>
　　	院校 = 2;<br>
	 * 　任务 = 3;<br>
	 * 　专业 = 4;<br>
	 */
	public int					type;

	public String				info;
	/** 显示信息a型 */
	public String				infoa;
	/** 是否显示信息 */
	public boolean				isinfo;
	public String				id;
	public String				title;

	public Object[] objs;
	public Object object;
	public MSCJSONObject mscjsonObject;

	public MSCMode() {
		super();
		id = "";
		title = "";
	}

	/**
	 * The type argument only chooses fields and is not stored in the type field; for 任务 or any
	 * unknown code, id and title stay null, unlike the no-argument form, which sets them to "".
	 */
	public MSCMode(MSCJSONObject json, int type) {
		super();
		switch (type) {
		case 城市:
			id = json.optString("id");
			title = json.optString("cityname");
			break;
		case 院校:
			id = json.optString("id");
			title = json.optString("name");
			break;
		case 专业:
			id = json.optString("id");
			title = json.optString("name");
			break;

		default:
			break;
		}
	}

	/**
	 * Maps one item per element and adds no header entry, whatever the type.
	 */
	public static MSCMode[] fill(MSCJSONArray json, int type, boolean isnull) {
		final MSCMode[] modes = new MSCMode[json.length()];
		for (int i = 0; i < json.length(); i++) {
			modes[i] = new MSCMode(json.optJSONObject(i), type);
		}
		return modes;
	}

	public static MSCMode[] fill(MSCJSONArray json, int type) {
		final MSCMode[] modes = new MSCMode[json.length()];
		for (int i = 0; i < json.length(); i++) {
			modes[i] = new MSCMode(json.optJSONObject(i), type);
		}
		// For 院校 and 专业 the result is one longer: three rows give four items, with index 0 a
		// header whose id is "" and whose title is the kind, and the rows shifted to indexes 1 to
		// 3.
		switch (type) {
		case MSCMode.院校: {
			final MSCMode[] newm = new MSCMode[modes.length + 1];
			newm[0] = new MSCMode();
			newm[0].setTitle("院校");
			for (int i = 0; i < modes.length; i++) {
				newm[i + 1] = modes[i];
			}
			return newm;
		}
		case MSCMode.专业: {
			final MSCMode[] newm = new MSCMode[modes.length + 1];
			newm[0] = new MSCMode();
			newm[0].setTitle("专业");
			for (int i = 0; i < modes.length; i++) {
				newm[i + 1] = modes[i];
			}
			return newm;
		}

		default:
			return modes;
		}

	}

	public static List fillListcourseList(MSCJSONArray json) {
		List modes = null;
		// Null or empty input yields an empty list; otherwise each row maps id and title, and its
		// price goes into info.
		if (json == null || json.length() <= 0) {
			modes = new ArrayList();
		} else {
			modes = new ArrayList();
			for (int i = 0; i < json.length(); i++) {
				final MSCJSONObject row = json.optJSONObject(i);
				MSCMode mode = new MSCMode();
				mode.setId(row.optString("id"));
				mode.setTitle(row.optString("title"));
				mode.setInfo(row.optString("price"));
				modes.add(mode);
			}
		}
		return modes;
	}

	public String getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getInfoa() {
		return infoa;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isIsinfo() {
		return isinfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setInfoa(String infoa) {
		this.infoa = infoa;
	}

	public void setIsinfo(boolean isinfo) {
		this.isinfo = isinfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// title is not part of this text.
		return "Mode_Public [type=" + type + ", info=" + info + ", infoa="
				+ infoa + ", id=" + id + "]";
	}

}
