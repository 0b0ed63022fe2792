/* Part of the backend stand-in (see Backend.java): the app config and the account endpoints. */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

class AccountApi
{
	/** Profile fields a user sets (updateInfor) and the app reads back; new users get them empty. */
	static final String[] PROFILE = { "realname", "sex", "address", "info", "school", "professional", "education", "school_id",
			"academy_id", "city_id", "pic", "province", "city", "area", "level" };

	static final Random random = new Random();

	static void register(final Backend backend)
	{
		final Store store = backend.store;
		backend.route("app/config/config", false, call -> new JSONObject(store.catalogue.getJSONObject("config").toString()));
		backend.route("app/login/sendCode", false, call ->
		{
			String phone = call.param("phone");
			if (!phone.matches("1\\d{10}"))
			{
				throw new Backend.Fail("手机号不正确");
			}
			JSONObject row = store.find("codes", "phone", phone);
			if (row == null)
			{
				row = store.insert("codes", new JSONObject().put("phone", phone));
			}
			row.put("code", digits()).put("addtime", Store.now());
			return null;
		});
		backend.route("app/login/register", false, call ->
		{
			String phone = call.param("username");
			if (store.user("username", phone) != null)
			{
				throw new Backend.Fail("该手机号已注册");
			}
			JSONObject inviter = store.user("invitecode", call.param("invite_code"));
			if (!call.param("invite_code").isEmpty() && inviter == null)
			{
				throw new Backend.Fail("邀请码不存在");
			}
			useCode(store, call);
			JSONObject user = new JSONObject().put("username", phone).put("password", call.param("password")).put("token", "");
			for (String key : PROFILE)
			{
				user.put(key, "");
			}
			String code;
			do
			{
				code = digits();
			} while (store.user("invitecode", code) != null);
			user.put("sex", "1").put("level", "1").put("invitecode", code).put("gold", 0);
			user.put("inviter", inviter == null ? "" : inviter.optString("id"));
			store.insert("users", user);
			return null;
		});
		backend.route("app/login/resetpassword", false, call ->
		{
			JSONObject user = store.user("username", call.param("username"));
			if (user == null)
			{
				throw new Backend.Fail("该手机号未注册");
			}
			useCode(store, call);
			user.put("password", call.param("password"));
			return null;
		});
		backend.route("app/login/login", false, call ->
		{
			JSONObject user = store.user("username", call.param("username"));
			if (user == null || !user.optString("password").equals(call.param("password")))
			{
				throw new Backend.Fail("用户名或密码错误");
			}
			user.put("token", UUID.randomUUID().toString().replace("-", ""));
			return profile(store, user);
		});
		backend.route("app/user/getUserInfor", true, call -> profile(store, call.user));
		backend.route("app/user/updateInfor", true, call ->
		{
			for (String key : PROFILE)
			{
				if (call.form.containsKey(key) && !key.equals("pic"))
				{
					call.user.put(key, call.param(key));
				}
			}
			List<String> pics = call.keepFiles("");
			if (!pics.isEmpty())
			{
				call.user.put("pic", pics.get(pics.size() - 1));
			}
			return null;
		});
		backend.route("app/sign/addSign", true, call ->
		{
			String userid = call.user.optString("id");
			for (JSONObject sign : store.select("signs", "userid", userid))
			{
				if (day(sign.optLong("addtime")).equals(day(Store.now())))
				{
					throw new Backend.Fail("今天已经签到过了");
				}
			}
			JSONObject reward = store.catalogue.getJSONObject("sign");
			int gold = reward.getInt("gold");
			int total = call.user.optInt("gold") + gold;
			call.user.put("gold", total);
			store.insert("signs", new JSONObject().put("userid", userid).put("gold", gold));
			store.insert("goldlog", new JSONObject().put("userid", userid).put("infor", reward.getString("infor"))
					.put("gold", "+" + gold).put("total", total));
			return null;
		});
		backend.route("app/suggest/saveSuggest", true, call ->
		{
			if (call.param("content").isEmpty())
			{
				throw new Backend.Fail("请填写建议内容");
			}
			store.insert("suggests", new JSONObject().put("userid", call.user.optString("id")).put("content", call.param("content"))
					.put("phone", call.param("phone")));
			return null;
		});
		backend.route("app/user/getInvite", true, call -> new JSONObject().put("invitecode", call.user.optString("invitecode"))
				.put("invitenum", store.select("users", "inviter", call.user.optString("id")).size()));
	}

	/** Six random digits: an SMS code or an invite code. */
	static String digits()
	{
		return String.valueOf(100000 + random.nextInt(900000));
	}

	/** Checks the SMS code sent to the phone in `username` and uses it up. */
	static void useCode(Store store, Call call)
	{
		JSONObject code = store.find("codes", "phone", call.param("username"));
		if (code == null || !code.optString("code").equals(call.param("code")))
		{
			throw new Backend.Fail("验证码错误");
		}
		store.table("codes").remove(code);
	}

	/** The user's profile as YanZhiJiaUserMode.fill reads it. */
	static JSONObject profile(Store store, JSONObject user) throws Exception
	{
		JSONObject out = new JSONObject().put("id", user.optString("id")).put("token", user.optString("token"))
				.put("invitecode", user.optString("invitecode"))
				.put("invitenum", String.valueOf(store.select("users", "inviter", user.optString("id")).size()));
		for (String key : PROFILE)
		{
			out.put(key, user.optString(key));
		}
		out.put("city_name", name(store, "cities", user.optString("city_id"), "cityname"));
		out.put("school_name", name(store, "schools", user.optString("school_id"), "name"));
		return out.put("academy_name", name(store, "majors", user.optString("academy_id"), "name"));
	}

	/** A catalogue row's name by id, "" when there is none. */
	static String name(Store store, String table, String id, String key)
	{
		JSONObject row = id.isEmpty() ? null : store.find(table, "id", id);
		return row == null ? "" : row.optString(key);
	}

	static LocalDate day(long seconds)
	{
		return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
	}
}
