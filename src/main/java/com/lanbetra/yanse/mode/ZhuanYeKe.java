/*
 * Holds one listing entry parsed from JSON, with text fields, a school name and a public is_job
 * flag. fill builds one instance from a JSON object, reading guarded keys only when present, and
 * fillList applies fill to each array element, skipping any element whose parsing throws. getId
 * and setId override the MSCMode versions and use this class's own id field.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ZhuanYeKe extends MSCMode {

	private static final long serialVersionUID = 1L;
	private String img;
	private String price;
	private String sex;
	private String name;
	private String id;
	private String trait;
	private String specialty;
	private String infor;
	private String seniority;
	private String schoolname;
	/**
	 * is_job is a public field written directly by fill, with no getter or setter.
	 */
	public boolean is_job;
	
	/**
	 * id is read with getString and can throw JSONException to the caller, while the other guarded
	 * keys use optString. school_name and is_job are read on every call without a containsKey
	 * check.
	 */
	public static ZhuanYeKe fill(MSCJSONObject jsonObject) throws JSONException{
		
		ZhuanYeKe mode = new ZhuanYeKe();
		if (jsonObject.containsKey("id")) {
			mode.setId(jsonObject.getString("id"));
		}
		if (jsonObject.containsKey("infor")) {
			mode.setInfor(jsonObject.optString("infor"));
		}
		if (jsonObject.containsKey("sex")) {
			mode.setSex(jsonObject.optString("sex"));
		}
		if (jsonObject.containsKey("price")) {
			mode.setPrice(jsonObject.optString("price"));
		}
		if (jsonObject.containsKey("name")) {
			mode.setName(jsonObject.optString("name"));
		}
		if (jsonObject.containsKey("img")) {
			mode.setImg(jsonObject.optString("img"));
		}
		if (jsonObject.containsKey("seniority")) {
			mode.setSeniority(jsonObject.optString("seniority"));
		}
		if (jsonObject.containsKey("specialty")) {
			mode.setSpecialty(jsonObject.optString("specialty"));
		}
		if (jsonObject.containsKey("trait")) {
			mode.setTrait(jsonObject.optString("trait"));
		}
		// The JSON key is school_name while the field is schoolname, so renaming either side
		// breaks the mapping.
		mode.setSchoolname(jsonObject.optString("school_name"));
		mode.is_job = jsonObject.optMscBoolean("is_job");
		return mode;
		
	}
	
	/**
	 * Returns a list on every path, never null: an empty one for a null or empty array.
	 */
	public static List fillList(MSCJSONArray jsonArray){
		
		List list = new ArrayList();
		if (jsonArray == null || jsonArray.size() == 0) return list;
		for (int i = 0; i < jsonArray.size(); i++) {
			// A failing element is logged and skipped, so the list can be shorter than the array.
			// With three elements where the second throws, the result holds two entries in their
			// original order.
			try {
				list.add(fill(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
		
	}
	
	@Override
	public String getId() {
		return id;
	}
	/**
	 * Accessors return the stored values, which are null for any guarded key that fill did not
	 * find.
	 */
	public String getImg() {
		return img;
	}
	public String getInfor() {
		return infor;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public String getSeniority() {
		return seniority;
	}
	public String getSex() {
		return sex;
	}
	public String getSpecialty() {
		return specialty;
	}
	public String getTrait() {
		return trait;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setInfor(String infor) {
		this.infor = infor;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public void setSeniority(String seniority) {
		this.seniority = seniority;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public void setTrait(String trait) {
		this.trait = trait;
	}
	
}
