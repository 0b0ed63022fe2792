/* Part of the backend stand-in (see Backend.java): the question endpoints. */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subjects and their categories are the catalogue's "askcates" (courseid 0 = a subject, else the subject's id).
 * Table "questions": id, userid, realname, school, professional, sex, img (the asker's, from "users"), courseid, cateid,
 * course, cate (titles), content, coin (the reward), pic (URL array), tape (URL or ""), answernum, isjieda (1 once an
 * answer is adopted), iscaina (1 when it has an adopted answer), answerid (the adopted one), addtime.
 * Table "answers": id, askid, userid, realname, sex, img, content, asktype, pic, tape, isjieda (1 = adopted), addtime.
 * Praises of an answer are "concerns" rows {userid, type 2, concernid = answer id} (made by concern/setConcern).
 */
class QuestionApi
{
	static void register(final Backend backend)
	{
		final Store store = backend.store;
		backend.route("app/ask/getAskCate", false, call ->
		{
			JSONArray out = new JSONArray();
			String courseid = call.param("courseid").isEmpty() ? "0" : call.param("courseid");
			for (JSONObject cate : store.select("askcates", "courseid", courseid))
			{
				out.put(cate);
			}
			return out;
		});
		backend.route("app/ask/askList", false, call -> call.page(questions(store, call, "isjieda", "0")));
		backend.route("app/ask/askListOver", false, call -> call.page(questions(store, call, "isjieda", "1")));
		backend.route("app/ask/myAskList", true, call -> call.page(questions(store, call, "userid", call.user.optString("id"))));
		backend.route("app/ask/myAnswerList", true, call ->
		{
			List<JSONObject> out = new ArrayList<JSONObject>();
			List<JSONObject> answers = store.select("answers", "userid", call.user.optString("id"));
			for (int i = answers.size() - 1; i >= 0; i--)
			{
				JSONObject ask = store.find("questions", "id", answers.get(i).optString("askid"));
				if (ask != null && !out.contains(ask) && inCourse(call, ask))
				{
					out.add(ask);
				}
			}
			return call.page(out);
		});
		backend.route("app/ask/addAsk", true, call ->
		{
			JSONObject course = store.find("askcates", "id", call.param("courseid"));
			JSONObject cate = store.find("askcates", "id", call.param("cateid"));
			if (course == null || call.param("content").isEmpty())
			{
				throw new Backend.Fail("请选择科目并填写问题");
			}
			JSONObject ask = poster(call);
			ask.put("courseid", call.param("courseid")).put("cateid", call.param("cateid"));
			ask.put("course", course.optString("title")).put("cate", cate == null ? "" : cate.optString("title"));
			ask.put("coin", String.valueOf(Math.max(0, call.intParam("coin", 0))));
			ask.put("answernum", 0).put("isjieda", 0).put("iscaina", 0).put("answerid", 0);
			store.insert("questions", ask);
			return null;
		});
		backend.route("app/ask/answerList", false, call ->
		{
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject answer : store.select("answers", "askid", call.param("askid")))
			{
				int praise = 0;
				boolean mine = false;
				for (JSONObject concern : store.select("concerns", "concernid", answer.optString("id")))
				{
					if (concern.optString("type").equals("2"))
					{
						praise++;
						mine |= call.user != null && concern.optString("userid").equals(call.user.optString("id"));
					}
				}
				out.add(new JSONObject(answer.toString()).put("praise", praise).put("ispraise", mine ? 1 : 0));
			}
			return call.page(out);
		});
		backend.route("app/ask/addAnswer", true, call ->
		{
			JSONObject ask = store.find("questions", "id", call.param("askid"));
			if (ask == null)
			{
				throw new Backend.Fail("问题不存在");
			}
			if (ask.optInt("isjieda") == 1)
			{
				throw new Backend.Fail("该问题已结答");
			}
			JSONObject answer = poster(call);
			answer.put("askid", ask.optString("id")).put("asktype", call.param("asktype")).put("isjieda", 0);
			store.insert("answers", answer);
			ask.put("answernum", ask.optInt("answernum") + 1);
			return null;
		});
		backend.route("app/ask/answerAdopt", true, call ->
		{
			JSONObject ask = store.find("questions", "id", call.param("askid"));
			JSONObject answer = store.find("answers", "id", call.param("answerid"));
			if (ask == null || !ask.optString("userid").equals(call.user.optString("id")))
			{
				throw new Backend.Fail("只有提问者才能采纳");
			}
			if (ask.optInt("isjieda") == 1)
			{
				throw new Backend.Fail("该问题已采纳过回答");
			}
			if (answer == null || !answer.optString("askid").equals(ask.optString("id")))
			{
				throw new Backend.Fail("回答不存在");
			}
			ask.put("isjieda", 1).put("iscaina", 1).put("answerid", answer.optInt("id"));
			answer.put("isjieda", 1);
			JSONObject answerer = store.find("users", "id", answer.optString("userid"));
			int coin = ask.optInt("coin");
			if (answerer != null && coin > 0)
			{
				answerer.put("gold", answerer.optInt("gold") + coin);
				store.insert("goldlog", new JSONObject().put("userid", answerer.optString("id")).put("infor", "回答被采纳")
						.put("gold", "+" + coin).put("total", answerer.optInt("gold")));
			}
			return null;
		});
	}

	/** The questions whose field has that value, newest first, of the subject asked for (all when none). */
	static List<JSONObject> questions(Store store, Call call, String field, String value)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject ask : store.select("questions", field, value))
		{
			if (inCourse(call, ask))
			{
				out.add(ask);
			}
		}
		Collections.reverse(out);
		return out;
	}

	static boolean inCourse(Call call, JSONObject ask)
	{
		return call.param("courseid").isEmpty() || call.param("courseid").equals(ask.optString("courseid"));
	}

	/** A question or answer row by the logged-in user: who posted it, the text and the uploaded images and clip. */
	static JSONObject poster(Call call) throws Exception
	{
		JSONObject user = call.user;
		String name = user.optString("realname");
		List<String> tape = call.keepFiles("tape");
		return new JSONObject().put("userid", user.optString("id")).put("realname", name.isEmpty() ? user.optString("username") : name)
				.put("school", user.optString("school")).put("professional", user.optString("professional"))
				.put("sex", user.optString("sex")).put("img", user.optString("pic")).put("content", call.param("content"))
				.put("pic", new JSONArray(call.keepFiles("pic[]"))).put("tape", tape.isEmpty() ? "" : tape.get(0));
	}
}
