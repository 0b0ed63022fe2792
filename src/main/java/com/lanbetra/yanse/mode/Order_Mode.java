/*
 * Order row: fill sets the MSCMode id, title and int type, the remaining text fields and the close
 * flag, and fillList maps an array in order; fill is public, so a single order object can also be
 * parsed alone.
 */
package com.lanbetra.yanse.mode;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单。JSON 键与字段同名：id, title, name, price, teachtype, hours, startdate（秒）, ispingjia,
 * ordertype, close（"1" 为真）, type（1.待支付，2.待评价，3.完成订单）。字符串缺省为 ""，不会是 null。
 */
public class Order_Mode extends MSCMode {

	private static final long serialVersionUID = 1L;
	/** 订单类别，"1" 且未结课时可结课 */
	public String ordertype;
	/** 是否已结课 */
	public boolean close;
	private String name;			// 名称
	private String price;			// 价格
	private String teachtype;		// 授课方式，"1" 为面授
	private String hours;			// 课时
	private String startdate;		// 开课时间，秒
	private String ispingjia;		// 已评价时为提示文字，未评价为 ""

	public static Order_Mode fill(MSCJSONObject jsonObject) {
		Order_Mode mode = new Order_Mode();
		mode.setId(jsonObject.optString("id"));
		mode.setTitle(jsonObject.optString("title"));
		// optInt gives 0 for a missing or non-numeric type, which is none of the documented states
		// 1 to 3.
		mode.setType(jsonObject.optInt("type"));
		mode.name = jsonObject.optString("name");
		mode.price = jsonObject.optString("price");
		mode.teachtype = jsonObject.optString("teachtype");
		mode.hours = jsonObject.optString("hours");
		mode.startdate = jsonObject.optString("startdate");
		mode.ispingjia = jsonObject.optString("ispingjia");
		// ordertype stays text, so checks against it compare strings such as "1".
		mode.ordertype = jsonObject.optString("ordertype");
		// close is turned into a boolean here, while ordertype is kept as raw text.
		mode.close = jsonObject.optMscBoolean("close");
		return mode;
	}

	/**
	 * Never returns null. A null or empty array gives an empty list.
	 */
	public static List<Order_Mode> fillList(MSCJSONArray jsonArray) {
		List<Order_Mode> list = new ArrayList<Order_Mode>();
		if (jsonArray == null) return list;
		for (int i = 0; i < jsonArray.size(); i++) {
			// The list keeps array order, so position i matches element i.
			list.add(fill(jsonArray.optJSONObject(i)));
		}
		return list;
	}

	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getTeachtype() {
		return teachtype;
	}
	public String getHours() {
		return hours;
	}
	public String getStartdate() {
		return startdate;
	}
	public String getIspingjia() {
		return ispingjia;
	}

}
