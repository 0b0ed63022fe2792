/*
 * Part of the backend stand-in (see Backend.java): the order endpoints, the wallet and the tasks page.
 * An order (table "orders") is made from a course row: type 1 (to pay), 2 (paid, to review), 3 (finished).
 * As the app shows them (OrderListAdapter, OrderInfoCallback), a paid order stays type 2 through 结课 (close "1",
 * then 评价) and its review (ispingjia, then shown on 评价); nothing the app sends makes an order type 3.
 * Payment stand-ins answer unpaid, so nothing here marks an order paid: a test sets its row's type to 2 (or 3).
 * Gold: 1 gold takes 1 yuan off; an order takes gold up to the integer just below its price.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class OrderApi
{
	/** The order fields Order_Mode.fill reads. */
	static final String[] FIELDS = { "id", "title", "name", "price", "teachtype", "hours", "startdate", "type", "ordertype", "close",
			"ispingjia" };

	static void register(final Backend backend)
	{
		final Store store = backend.store;
		backend.route("app/order/createOrder", true, call ->
		{
			JSONObject course = store.find("courses", "id", call.param("courseid"));
			if (course == null || call.param("courseid").isEmpty())
			{
				throw new Backend.Fail("课程不存在");
			}
			// Only the one-to-one page sends number (hours); its orders need no 结课 (ordertype 2).
			boolean single = call.form.containsKey("number");
			int number = call.intParam("number", 0);
			if (single && number < 1)
			{
				throw new Backend.Fail("请输入购买课时");
			}
			BigDecimal price = BigDecimal.valueOf(course.optDouble("price", 0)).multiply(BigDecimal.valueOf(single ? number : 1));
			JSONObject teacher = store.find("teachers", "id", course.optString("teacherid"));
			JSONObject order = new JSONObject().put("userid", call.user.optString("id")).put("courseid", course.optString("id"))
					.put("teacherid", course.optString("teacherid")).put("title", course.optString("title"))
					.put("name", teacher == null ? "" : teacher.optString("name"))
					.put("price", price.stripTrailingZeros().toPlainString()).put("number", single ? number : 1)
					.put("teachtype", course.optString("teachtype")).put("hours", single ? String.valueOf(number) : course.optString("hours"))
					.put("startdate", course.optString("startdate")).put("type", 1).put("ordertype", single ? "2" : "1").put("close", "0")
					.put("ispingjia", "").put("gold", 0);
			return view(store.insert("orders", order));
		});
		backend.route("app/order/orderPay", true, call -> new JSONObject().put("score", usable(call.user, order(store, call, "orderid"))));
		backend.route("app/order/orderaddgold", true, call ->
		{
			JSONObject order = order(store, call, "orderid");
			if (order.optInt("type") != 1)
			{
				throw new Backend.Fail("订单已支付");
			}
			int gold;
			try
			{
				gold = call.param("gold").isEmpty() ? 0 : Integer.parseInt(call.param("gold"));
			} catch (NumberFormatException e)
			{
				throw new Backend.Fail("金币数量不正确");
			}
			if (gold < 0)
			{
				throw new Backend.Fail("金币数量不正确");
			}
			if (gold > call.user.optInt("gold"))
			{
				throw new Backend.Fail("金币不足");
			}
			if (gold > usable(call.user, order))
			{
				throw new Backend.Fail("超出本订单可用金币");
			}
			if (gold > 0)
			{
				int total = call.user.optInt("gold") - gold;
				call.user.put("gold", total);
				order.put("gold", order.optInt("gold") + gold);
				store.insert("goldlog", new JSONObject().put("userid", call.user.optString("id")).put("infor", "订单抵扣")
						.put("gold", "-" + gold).put("total", total));
			}
			BigDecimal left = new BigDecimal(order.getString("price")).subtract(BigDecimal.valueOf(order.optInt("gold")));
			return new JSONObject().put("payprice", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
		});
		backend.route("app/order/orderList", true, call ->
		{
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject order : newestFirst(store.select("orders", "userid", call.user.optString("id"))))
			{
				if (order.optString("type").equals(call.param("type")))
				{
					rows.add(view(order));
				}
			}
			return call.page(rows);
		});
		backend.route("app/order/finish", true, call ->
		{
			JSONObject order = order(store, call, "id");
			if (order.optInt("type") != 2 || order.optString("close").equals("1"))
			{
				throw new Backend.Fail(order.optInt("type") == 1 ? "订单未支付" : "已经结课了");
			}
			order.put("close", "1");
			return null;
		});
		backend.route("app/order/del", true, call ->
		{
			store.table("orders").remove(order(store, call, "id"));
			return null;
		});
		backend.route("app/order/orderInfor", true, call -> view(order(store, call, "orderid")));
		backend.route("app/order/evaluationSave", true, call ->
		{
			JSONObject order = order(store, call, "orderid");
			if (order.optInt("type") == 1)
			{
				throw new Backend.Fail("订单未支付");
			}
			if (order.optString("ordertype").equals("1") && !order.optString("close").equals("1"))
			{
				throw new Backend.Fail("请先结课");
			}
			if (!order.optString("ispingjia").isEmpty())
			{
				throw new Backend.Fail(order.optString("ispingjia"));
			}
			if (call.param("infor").isEmpty())
			{
				throw new Backend.Fail("请输入评价内容");
			}
			double description = rating(call, "description"), teach = rating(call, "teach"), server = rating(call, "server");
			JSONObject review = new JSONObject().put("teacherid", order.optString("teacherid")).put("orderid", order.optString("id"))
					.put("userid", call.user.optString("id")).put("realname", call.user.optString("realname"))
					.put("pic", call.user.optString("pic")).put("description", description).put("teach", teach).put("server", server)
					.put("credit", Math.round((description + teach + server) / 3 * 10) / 10.0).put("infor", call.param("infor"))
					.put("title", order.optString("title")).put("teachtype", order.optString("teachtype"))
					.put("hours", order.optString("hours"));
			store.insert("evaluations", review);
			order.put("ispingjia", "您已评价过该订单");
			return null;
		});
		backend.route("app/user/getGold", true, call -> new JSONObject().put("gold", call.user.optInt("gold")).put("list",
				call.page(newestFirst(store.select("goldlog", "userid", call.user.optString("id"))))));
		backend.route("app/user/taskList", true, call ->
		{
			// All three periods in one reply: the app sends type 1 once and switches tabs locally.
			String userid = call.user.optString("id");
			String signInfor = store.catalogue.getJSONObject("sign").getString("infor");
			int[] sign = new int[3], ask = new int[3];
			for (JSONObject row : store.select("signs", "userid", userid))
			{
				add(sign, row.optLong("addtime"), row.optInt("gold"));
			}
			// "问答奖励": the gold earned in Q&A, i.e. every gain in the log that is not a sign-in.
			for (JSONObject row : store.select("goldlog", "userid", userid))
			{
				int gold = (int) row.optDouble("gold", 0);
				if (gold > 0 && !row.optString("infor").equals(signInfor))
				{
					add(ask, row.optLong("addtime"), gold);
				}
			}
			JSONObject out = new JSONObject();
			String[] periods = { "day", "month", "year" };
			for (int i = 0; i < 3; i++)
			{
				out.put(periods[i], new JSONObject().put("sign", sign[i]).put("ask", ask[i]));
			}
			return out;
		});
	}

	/** The logged-in user's order whose id is in that field. */
	static JSONObject order(Store store, Call call, String field)
	{
		for (JSONObject order : store.select("orders", "userid", call.user.optString("id")))
		{
			if (order.optString("id").equals(call.param(field)))
			{
				return order;
			}
		}
		throw new Backend.Fail("订单不存在");
	}

	/** An order as the app reads it. */
	static JSONObject view(JSONObject order) throws Exception
	{
		JSONObject out = new JSONObject();
		for (String key : FIELDS)
		{
			out.put(key, order.get(key));
		}
		return out;
	}

	/** The gold the user may still put on the order: what they have, up to the integer below the price less gold put already. */
	static int usable(JSONObject user, JSONObject order)
	{
		int allowed = (int) Math.ceil(Double.parseDouble(order.optString("price")) - 1) - order.optInt("gold");
		return Math.max(0, Math.min(user.optInt("gold"), allowed));
	}

	static double rating(Call call, String name)
	{
		try
		{
			return Double.parseDouble(call.param(name));
		} catch (NumberFormatException e)
		{
			return 0;
		}
	}

	static List<JSONObject> newestFirst(List<JSONObject> rows)
	{
		Collections.reverse(rows);
		return rows;
	}

	/** Adds gold to the totals of today, this month and this year its time falls in. */
	static void add(int[] totals, long time, int gold)
	{
		LocalDate day = AccountApi.day(time), today = AccountApi.day(Store.now());
		if (day.getYear() == today.getYear())
		{
			totals[2] += gold;
			if (day.getMonth() == today.getMonth())
			{
				totals[1] += gold;
				if (day.equals(today))
				{
					totals[0] += gold;
				}
			}
		}
	}
}
