/* Part of the backend stand-in (see Backend.java): the course endpoints (home, teachers, courses, follows, profiles). */
package backend;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CourseApi
{
	static void register(final Backend backend)
	{
		final Store store = backend.store;
		backend.route("app/article/homeAd", false, call -> rows(store.table("ads"), "title", "info", "img"));
		backend.route("app/course/getCourse", false, call -> rows(store.table("coursecates"), "id", "name", "img", "is_hot"));
		backend.route("app/widget/recommend", false, call -> pick(store.catalogue.getJSONObject("banner"), "teacher_id", "pic"));
		backend.route("app/course/courseList", false, call ->
		{
			JSONArray out = new JSONArray();
			for (JSONObject sale : store.table("flashsales"))
			{
				JSONObject course = store.find("courses", "id", sale.optString("courseid"));
				JSONObject teacher = store.find("teachers", "id", course.optString("teacherid"));
				out.put(new JSONObject().put("id", course.get("id")).put("teacher", teacher.optString("name"))
						.put("specialty", teacher.optString("specialty")).put("price", course.get("price"))
						.put("slae_price", sale.get("slae_price")).put("img", sale.optString("img")));
			}
			return out;
		});
		backend.route("app/teacher/getList", false, call ->
		{
			List<JSONObject> found = new ArrayList<JSONObject>();
			String keyword = call.param("keyword");
			for (JSONObject teacher : store.table("teachers"))
			{
				JSONObject row = teacherRow(store, teacher);
				if (matches(call, teacher, "is_recommend") && matches(call, teacher, "cityid") && matches(call, teacher, "schoolid")
						&& matches(call, teacher, "academy_id") && matches(call, teacher, "courseid") && matches(call, teacher, "sex")
						&& (keyword.isEmpty() || (row.optString("name") + row.optString("specialty") + row.optString("trait")
								+ row.optString("infor") + row.optString("school_name")).contains(keyword)))
				{
					found.add(row);
				}
			}
			final String order = call.param("order");
			if (!order.isEmpty())
			{
				Collections.sort(found, new Comparator<JSONObject>()
				{
					public int compare(JSONObject a, JSONObject b)
					{
						if (order.equals("1"))
						{
							return Double.compare(b.optDouble("price"), a.optDouble("price"));
						}
						if (order.equals("2"))
						{
							return Double.compare(a.optDouble("price"), b.optDouble("price"));
						}
						return Double.compare(average(store.select("evaluations", "teacherid", b.optString("id")), null),
								average(store.select("evaluations", "teacherid", a.optString("id")), null));
					}
				});
			}
			return call.page(found);
		});
		backend.route("app/city/getList", false, call -> rows(store.table("cities"), "id", "cityname"));
		backend.route("app/city/getAcadeList", false, call -> rows(store.select("schools", "cityid", call.param("cityid")), "id", "name"));
		backend.route("app/city/getZhuanyeList", false, call -> rows(store.select("majors", "schoolid", call.param("id")), "id", "name"));
		backend.route("app/bespeak/add", false, call ->
		{
			JSONObject row = new JSONObject().put("userid", call.user == null ? "" : call.user.optString("id"));
			for (String key : new String[] { "academy", "major", "hour", "type", "msg" })
			{
				row.put(key, call.param(key));
			}
			store.insert("bespeaks", row);
			return null;
		});
		backend.route("app/teacher/getDetails", false, call ->
		{
			JSONObject teacher = teacher(store, call.param("teacherid"));
			teacher.put("hits", teacher.optInt("hits") + 1);
			String id = teacher.optString("id");
			StringBuilder authentication = new StringBuilder();
			for (JSONObject cert : store.select("certifications", "teacherid", id))
			{
				if (cert.optString("status").equals("1"))
				{
					authentication.append(cert.optString("type"));
				}
			}
			JSONObject details = teacherRow(store, teacher);
			details.put("invitecode", teacher.optString("invitecode")).put("type", teacher.optString("type"))
					.put("city_name", AccountApi.name(store, "cities", teacher.optString("cityid"), "cityname"))
					.put("authentication", authentication.toString())
					.put("comment", String.valueOf(store.select("evaluations", "teacherid", id).size()))
					.put("student", String.valueOf(teacher.optInt("student") + students(store, id)))
					.put("is_concern", concern(store, call.user, "0", "0", id) == null ? 0 : 1)
					.put("is_praise", concern(store, call.user, "1", "0", id) == null ? 0 : 1);
			JSONArray courses = new JSONArray();
			JSONArray singles = new JSONArray();
			for (JSONObject course : store.select("courses", "teacherid", id))
			{
				(course.optInt("single") == 1 ? singles : courses).put(pick(course, "id", "title", "price", "teachtype", "hours", "startdate", "num"));
			}
			return new JSONObject().put("details", details).put("courseList", courses).put("singleList", singles);
		});
		backend.route("app/concern/setConcern", true, call ->
		{
			String type = call.param("type");
			String concerntype = call.param("concerntype");
			String id = call.param("concernid");
			if (!type.equals("2") && store.find(concerntype.equals("1") ? "users" : "teachers", "id", id) == null)
			{
				throw new Backend.Fail("没有找到该对象");
			}
			JSONObject row = concern(store, call.user, type, concerntype, id);
			if (row != null)
			{
				store.table("concerns").remove(row);
			} else
			{
				store.insert("concerns", new JSONObject().put("userid", call.user.optString("id")).put("type", type)
						.put("concerntype", concerntype).put("concernid", id));
			}
			return null;
		});
		backend.route("app/concern/concernList", true, call ->
		{
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject row : store.select("concerns", "userid", call.user.optString("id")))
			{
				if (row.optString("type").equals("0"))
				{
					boolean isTeacher = row.optString("concerntype").equals("0");
					JSONObject who = store.find(isTeacher ? "teachers" : "users", "id", row.optString("concernid"));
					found.add(0, new JSONObject().put("concernid", row.optString("concernid")).put("concerntype", isTeacher ? 0 : 1)
							.put("name", who.optString(isTeacher ? "name" : "realname")).put("pic", who.optString(isTeacher ? "img" : "pic")));
				}
			}
			return call.page(found);
		});
		backend.route("app/teacher/evaluationList", false, call ->
		{
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject row : store.select("evaluations", "teacherid", tid(call.param("teacherid"))))
			{
				found.add(0, pick(row, "id", "addtime", "realname", "infor", "title", "hours").put("teachtype", row.optInt("teachtype"))
						.put("credit", round(score(row))));
			}
			return new JSONObject().put("list", call.page(found));
		});
		backend.route("teacher/evaluation/teacherAllEva", false, call ->
		{
			String id = tid(call.param("teacherid"));
			List<JSONObject> rows = store.select("evaluations", "teacherid", id);
			JSONObject out = new JSONObject().put("credit", round(average(rows, null)));
			for (String key : new String[] { "description", "teach", "server" })
			{
				out.put(key, round(average(rows, key)));
			}
			return out;
		});
		backend.route("teacher/authentication/getList", false, call -> rows(store.select("certifications", "teacherid",
				tid(call.param("teacherid"))), "id", "type", "status"));
		backend.route("app/course/courseInfor", false, call ->
		{
			JSONObject course = store.find("courses", "id", call.param("courseid"));
			if (course == null)
			{
				throw new Backend.Fail("课程不存在");
			}
			JSONObject out = pick(course, "id", "title", "price", "teachtype", "hours", "startdate", "maxnum", "img", "content", "address", "note");
			out.put("entries", course.optInt("maxnum") - course.optInt("num"));
			out.put("teacher", store.find("teachers", "id", course.optString("teacherid")).optString("name"));
			return out.put("html", course.optJSONArray("intro") == null ? "[]" : course.optJSONArray("intro").toString());
		});
		backend.route("app/friend/getUserInfor", false, call ->
		{
			JSONObject user = store.find("users", "id", call.param("userid"));
			if (user == null)
			{
				throw new Backend.Fail("用户不存在");
			}
			String id = user.optString("id");
			if (call.user == null || !call.user.optString("id").equals(id))
			{
				user.put("hits", user.optInt("hits") + 1);
			}
			JSONObject out = new JSONObject().put("id", id);
			for (String key : AccountApi.PROFILE)
			{
				out.put(key, user.optString(key));
			}
			int follows = 0;
			int likes = 0;
			for (JSONObject row : store.select("concerns", "concernid", id))
			{
				if (row.optString("concerntype").equals("1"))
				{
					follows += row.optString("type").equals("0") ? 1 : 0;
					likes += row.optString("type").equals("1") ? 1 : 0;
				}
			}
			return out.put("invitecode", user.optString("invitecode")).put("levelimg", "").put("hits", user.optInt("hits"))
					.put("invitenum", String.valueOf(store.select("users", "inviter", id).size()))
					.put("goal", AccountApi.name(store, "cities", user.optString("city_id"), "cityname")
							+ AccountApi.name(store, "schools", user.optString("school_id"), "name")
							+ AccountApi.name(store, "majors", user.optString("academy_id"), "name"))
					.put("concern", follows).put("praise", likes)
					.put("is_concern", concern(store, call.user, "0", "1", id) == null ? 0 : 1)
					.put("is_praise", concern(store, call.user, "1", "1", id) == null ? 0 : 1);
		});
		backend.route("teacher/easemob/getUserList", false, call ->
		{
			JSONArray out = new JSONArray();
			for (String name : call.param("userList").split(","))
			{
				JSONObject row = new JSONObject();
				boolean isTeacher = name.startsWith("teacher-");
				for (JSONObject who : store.table(isTeacher ? "teachers" : "users"))
				{
					if (name.equals((isTeacher ? "teacher-" : "user-") + md5(who.optString("id"))))
					{
						row.put("id", who.optString("id")).put("sex", who.optString("sex"))
								.put("realname", who.optString(isTeacher ? "name" : "realname")).put("pic", who.optString(isTeacher ? "img" : "pic"));
					}
				}
				out.put(row);
			}
			return out;
		});
	}

	/** A teacher's row in the teacher lists (the keys of ZhuanYeKe and of the home list), with its rating. */
	static JSONObject teacherRow(Store store, JSONObject teacher) throws Exception
	{
		JSONObject row = pick(teacher, "id", "name", "img", "sex", "price", "seniority", "specialty", "trait", "infor", "is_job", "hits");
		List<JSONObject> evaluations = store.select("evaluations", "teacherid", teacher.optString("id"));
		int good = 0;
		for (JSONObject evaluation : evaluations)
		{
			good += score(evaluation) >= 4 ? 1 : 0;
		}
		row.put("credit", evaluations.isEmpty() ? 100 : good * 100 / evaluations.size());
		return row.put("school_name", AccountApi.name(store, "schools", teacher.optString("schoolid"), "name"));
	}

	/** A teacher by the id the app sends ("t" in front when it comes from a question's answerer). */
	static JSONObject teacher(Store store, String id)
	{
		JSONObject teacher = store.find("teachers", "id", tid(id));
		if (teacher == null)
		{
			throw new Backend.Fail("老师不存在");
		}
		return teacher;
	}

	static String tid(String id)
	{
		return id.startsWith("t") ? id.substring(1) : id;
	}

	/** Whether a list filter sent by the app (empty: no filter) matches the teacher's field of that name. */
	static boolean matches(Call call, JSONObject teacher, String key)
	{
		return call.param(key).isEmpty() || call.param(key).equals(teacher.optString(key));
	}

	/** The user's follow (type 0) / like (1) / answer like (2) row for a teacher (concerntype 0) or user (1), or null. */
	static JSONObject concern(Store store, JSONObject user, String type, String concerntype, String id)
	{
		if (user == null)
		{
			return null;
		}
		for (JSONObject row : store.select("concerns", "userid", user.optString("id")))
		{
			if (row.optString("type").equals(type) && row.optString("concerntype").equals(concerntype) && row.optString("concernid").equals(id))
			{
				return row;
			}
		}
		return null;
	}

	/** The users who paid for one of the teacher's courses (orders of type 2 paid, 3 finished). */
	static int students(Store store, String teacherid)
	{
		List<String> users = new ArrayList<String>();
		for (JSONObject order : store.select("orders", "teacherid", teacherid))
		{
			if (order.optInt("type") > 1 && !users.contains(order.optString("userid")))
			{
				users.add(order.optString("userid"));
			}
		}
		return users.size();
	}

	/** An evaluation's score: the mean of its three ratings. */
	static double score(JSONObject evaluation)
	{
		return (evaluation.optDouble("description", 0) + evaluation.optDouble("teach", 0) + evaluation.optDouble("server", 0)) / 3;
	}

	/** The mean of one rating (or of the scores, key null) over evaluations, 0 without any. */
	static double average(List<JSONObject> evaluations, String key)
	{
		double sum = 0;
		for (JSONObject evaluation : evaluations)
		{
			sum += key == null ? score(evaluation) : evaluation.optDouble(key, 0);
		}
		return evaluations.isEmpty() ? 0 : sum / evaluations.size();
	}

	static double round(double value)
	{
		return Math.round(value * 10) / 10.0;
	}

	/** A copy of the keys a row has. */
	static JSONObject pick(JSONObject row, String... keys) throws Exception
	{
		JSONObject out = new JSONObject();
		for (String key : keys)
		{
			if (row.has(key))
			{
				out.put(key, row.get(key));
			}
		}
		return out;
	}

	static JSONArray rows(List<JSONObject> rows, String... keys) throws Exception
	{
		JSONArray out = new JSONArray();
		for (JSONObject row : rows)
		{
			out.put(pick(row, keys));
		}
		return out;
	}

	/** The chat service's key of an id, as AppUtils.md5 makes it. */
	static String md5(String text) throws Exception
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
		{
			hex.append(String.format("%02x", b & 0xFF));
		}
		return hex.toString();
	}
}
