/*
 * Drives registration, password reset, login, auto-login and the account pages through real
 * activities built with Robolectric, and checks both the toasts on screen and the rows in AppRun's
 * backend store. Helpers type into EditTexts, read the latest toast, poll AppRun.settle until a
 * condition holds, read private fields by reflection, and look up backend user and SMS-code rows
 * by phone. Each test signs up its own phone number. setUp resets the static loginFlag and
 * currentTab, which live on between tests in one process. Screens are reached by clicking a
 * control by its visible text, as a user would.
 */
package com.lanbetra;

import static com.lanbetra.AppRun.click;
import static com.lanbetra.AppRun.open;
import static com.lanbetra.AppRun.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.tool.AppUtils;
import com.app.tool.MSCTabActivity;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactManager;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.mode.User;
import com.lanbetra.yanse.PublicActivity;
import com.lanbetra.yanse.R;
import com.lanbetra.yanse.Tab_Main;
import com.lanbetra.yanse.Tab_User;
import com.lanbetra.yanse.User_HaoYou;
import com.lanbetra.yanse.User_JianYi;
import com.lanbetra.yanse.User_SeZhi;
import com.lanbetra.yanse.mode.SaveSMS;

import net.tsz.afinal.FinalDb;

/** Registering, logging in and the account pages, driven through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest
{
	@Before
	public void setUp() throws Exception
	{
		AppRun.startBackend();
		// process-wide state a new start has afresh
		User_Loading.loginFlag = 0;
		MSCTabActivity.currentTab = 0;
	}

	@After
	public void tearDown()
	{
		AppRun.backend.stop();
	}

	static void type(Activity activity, int id, String text)
	{
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String toast()
	{
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitFor(BooleanSupplier done)
	{
		// Up to 20 settle rounds, stopping as soon as done holds. The final assert fails the test
		// if it never did.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++)
		{
			AppRun.settle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Object field(Object owner, String name) throws Exception
	{
		// Only the owner's own class is searched, not its superclasses, so the field must be
		// declared there.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static JSONObject user(String phone)
	{
		// Returns the live row, so put calls on it change the backend's data, which the app then
		// shows. An unknown phone gives null, which registerRefusals relies on.
		return AppRun.backend.store.user("username", phone);
	}

	static String code(String phone)
	{
		// The code the backend stored when the app asked for an SMS code for that phone.
		return AppRun.backend.store.find("codes", "phone", phone).optString("code");
	}

	/** The register / reset page from the login page's link of that text. */
	static User_Zhuce zhuce(String link, String phone)
	{
		// The link text picks the mode. 注册新用户 opens registration; resetPassword instead reaches
		// the same page from settings with 账户安全, and there the register-only layout is hidden.
		AppRun.launch();
		User_Loading loading = Robolectric.buildActivity(User_Loading.class).setup().get();
		click(loading, link);
		User_Zhuce zhuce = open(loading, User_Zhuce.class);
		type(zhuce, R.id.id_myzc_phone, phone);
		return zhuce;
	}

	static void fill(User_Zhuce zhuce, String code, String password, String again)
	{
		type(zhuce, R.id.id_myzc_smscode, code);
		type(zhuce, R.id.id_myzc_passsword, password);
		type(zhuce, R.id.id_myzc_passswordto, again);
		// Submits even when fields are empty or mismatched, so each refusal toast can be checked.
		click(zhuce, "提交");
	}

	static Tab_User openMineTab()
	{
		Tab_User tab = Robolectric.buildActivity(Tab_User.class).setup().get();
		AppRun.settle();
		return tab;
	}

	static void menuCell(Tab_User tab, int position)
	{
		GridView grid = (GridView) tab.findViewById(R.id.id_my_gridview);
		// The position is passed as both position and id. The cells' order is the one the mineTab
		// test lists.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void register() throws Exception
	{
		// A second account whose invite code the new user enters, so its id should become the new
		// user's inviter.
		AppRun.signUp("13900000010", "pw0000");
		User_Zhuce zhuce = zhuce("注册新用户", "13900000001");
		// tapped twice before the first reply comes: one countdown
		synchronized (AppRun.backend.store)
		{
			AppRun.press(zhuce.getWindow().getDecorView(), "获取验证码");
			AppRun.press(zhuce.getWindow().getDecorView(), "获取验证码");
		}
		AppRun.settle();
		assertEquals("发送验证码成功", toast());
		// Exactly one active thread in the page's pool shows that the second tap did not start
		// another countdown, and a visible text reads 60.
		assertEquals(1, ((ThreadPoolExecutor) zhuce.threadPool).getActiveCount());
		assertTrue(AppRun.texts(zhuce).contains("60"));
		type(zhuce, R.id.id_myzc_yaoqingma, user("13900000010").optString("invitecode"));
		fill(zhuce, code("13900000001"), "pw1234", "pw1234");
		assertEquals("注册成功", toast());
		assertTrue(zhuce.isFinishing());
		assertEquals(user("13900000010").optString("id"), user("13900000001").optString("inviter"));
	}

	@Test
	public void registerRefusals() throws Exception
	{
		AppRun.signUp("13900000002", "pw1234");
		User_Zhuce zhuce = zhuce("注册新用户", "1390000");
		click(zhuce, "获取验证码");
		assertEquals("请输入正确的手机号", toast());
		fill(zhuce, "", "pw1234", "pw1234");
		assertEquals("重要参数为空", toast());
		type(zhuce, R.id.id_myzc_phone, "13900000003");
		click(zhuce, "获取验证码");
		fill(zhuce, code("13900000003"), "pw1234", "pw9999");
		assertEquals("二次输入密码不符", toast());
		// Picks a code that differs from the issued one, whichever that was, so the wrong-code
		// path is hit.
		fill(zhuce, "000000".equals(code("13900000003")) ? "111111" : "000000", "pw1234", "pw1234");
		assertEquals("验证码错误", toast());
		type(zhuce, R.id.id_myzc_phone, "13900000002");
		// No code was sent to this phone, yet the toast reports the phone as registered, so that
		// check comes before the code check.
		fill(zhuce, "123456", "pw1234", "pw1234");
		assertEquals("该手机号已注册", toast());
		assertFalse(zhuce.isFinishing());
		// None of the refusals created the 13900000003 account.
		assertNull(user("13900000003"));
	}

	@Test
	public void resetPassword() throws Exception
	{
		AppRun.signUp("13900000004", "old123");
		AppRun.launch();
		User_SeZhi settings = Robolectric.buildActivity(User_SeZhi.class).setup().get();
		click(settings, "账户安全");
		User_Zhuce zhuce = open(settings, User_Zhuce.class);
		assertEquals(View.GONE, zhuce.findViewById(R.id.id_my_zhucelayout).getVisibility());
		type(zhuce, R.id.id_myzc_phone, "13900000004");
		click(zhuce, "获取验证码");
		fill(zhuce, code("13900000004"), "new456", "new456");
		assertTrue(zhuce.isFinishing());
		// Checked directly against the backend's login: code 0 for the old password and 1 for the
		// new one.
		assertEquals(0, AppRun.post("app/login/login", "username=13900000004&password=old123").getInt("code"));
		assertEquals(1, AppRun.post("app/login/login", "username=13900000004&password=new456").getInt("code"));
	}

	@Test
	public void logIn() throws Exception
	{
		AppRun.signUp("13900000005", "pw1234");
		AppRun.signUp("13900000006", "pw1234");
		user("13900000006").put("realname", "李雷");
		// The chat contact name is user- plus the md5 of the backend id. Adding it first lets the
		// login's contact data give it the realname as nick.
		String contact = "user-" + AppUtils.md5(user("13900000006").optString("id"));
		EMContactManager.getInstance().addContact(contact, "");
		AppRun.launch();
		User_Loading loading = Robolectric.buildActivity(User_Loading.class).setup().get();
		type(loading, R.id.id_userloading_phone, "13900000005");
		type(loading, R.id.id_userloading_password, "pw1234");
		click(loading, "登录");
		assertEquals("登录成功", toast());
		assertTrue(loading.isFinishing());
		// A successful login moves the tab index to 3, the tab that mineTabNeedsLogin shows is
		// guarded.
		assertEquals(3, MSCTabActivity.currentTab);
		User saved = FinalDb.create(loading).findAll(User.class).get(0);
		assertEquals(user("13900000005").optString("token"), saved.getAuth_token());
		// loginFlag is a boxed value, compared as a string. 5 is the value at which the friends
		// page opens chat, while 4 makes it refuse.
		waitFor(() -> "5".equals(User_Loading.loginFlag.toString()));
		// Reads the chat helper's private contactList map to check the nick set from the backend's
		// realname.
		Object chatUser = ((Map<?, ?>) field(HXSDKHelper.getInstance(), "contactList")).get(contact);
		assertEquals("李雷", field(chatUser, "nick"));
	}

	@Test
	public void logInRefusals() throws Exception
	{
		AppRun.signUp("13900000007", "pw1234");
		AppRun.launch();
		User_Loading loading = Robolectric.buildActivity(User_Loading.class).setup().get();
		click(loading, "登录");
		assertEquals("请填入用户名和密码", toast());
		type(loading, R.id.id_userloading_phone, "13900000007");
		type(loading, R.id.id_userloading_password, "wrong");
		click(loading, "登录");
		assertEquals("用户名或密码错误", toast());
		assertFalse(loading.isFinishing());
		assertFalse(AppUtils.currentUser.islogin());
	}

	@Test
	public void autoLogin() throws Exception
	{
		AppRun.logIn("13900000008", "pw1234");
		// the next start: a new process finds the saved user
		AppUtils.currentUser = new User();
		User_Loading.loginFlag = 0;
		Robolectric.buildActivity(Tab_Main.class).setup();
		AppRun.settle();
		assertTrue(AppUtils.currentUser.islogin());
		assertEquals(user("13900000008").optString("token"), AppUtils.currentUser.getAuth_token());
		waitFor(() -> "5".equals(User_Loading.loginFlag.toString()));
	}

	@Test
	public void mineTabNeedsLogin() throws Exception
	{
		AppRun.launch();
		// Switching to tab 3 while logged out is refused: currentTab stays 0, and opening Tab_User
		// directly starts User_Loading.
		MSCTabActivity.tabHost.setCurrentTab(3);
		assertEquals(0, MSCTabActivity.currentTab);
		assertEquals(User_Loading.class.getName(), shadowOf(openMineTab()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mineTab() throws Exception
	{
		AppRun.logIn("13900000009", "pw1234");
		JSONObject me = user("13900000009").put("realname", "小红");
		Tab_User tab = openMineTab();
		assertTrue(AppRun.texts(tab).containsAll(java.util.Arrays.asList("小红", "邀请码:" + me.optString("invitecode"), "手机号: 13900000009")));
		click(tab, "签到");
		assertEquals("签到成功", toast());
		click(tab, "签到");
		assertEquals("今天已经签到过了", toast());
		// After two sign-in taps the row holds 5 gold, so the refused second tap added nothing.
		assertEquals(5, me.getInt("gold"));
		// Grid index i must open pages[i], so reordering the menu needs this list changed too.
		String[] pages = { "PublicActivity", "User_Order", "User_QianBao", "User_HaoYou", "User_DaYi", "User_Live", "User_JianYi", "User_RenWu",
				"User_SeZhi" };
		for (int i = 0; i < pages.length; i++)
		{
			menuCell(tab, i);
			assertEquals("com.lanbetra.yanse." + pages[i], shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void editProfile() throws Exception
	{
		AppRun.logIn("13900000011", "pw1234");
		// Seeds the ids that the edit page shows as 上海, 上海交通大学 and 机械工程, and sex 2, shown as 女.
		JSONObject me = user("13900000011").put("city_id", "2").put("school_id", "5").put("academy_id", "9").put("sex", "2").put("realname", "小红");
		Tab_User tab = openMineTab();
		click(tab, "修改资料");
		User_Set set = open(tab, User_Set.class);
		assertTrue(AppRun.texts(set).containsAll(java.util.Arrays.asList("小红", "女", "上海", "上海交通大学", "机械工程")));
		// Choosing the first city reloads the school and academy lists, which then show 北京大学 and
		// 法学.
		set.citySpinner.setSelection(0);
		AppRun.settle();
		assertTrue(AppRun.texts(set).containsAll(java.util.Arrays.asList("北京", "北京大学", "法学")));
		// avatar: the gallery gives a picture, the app copies it into the device's gallery and crops it
		set.avatarView.performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从图库寻找");
		Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
		// The content resolver is primed with a registered output stream, so the picture copied
		// into the device's gallery has somewhere to be written before the crop starts.
		shadowOf(set.getContentResolver()).setNextDatabaseIdForInserts(0);
		shadowOf(set.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
		shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
		Intent crop = shadowOf(set).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
		AppRun.settle();
		assertNotNull(set.avatarView.getDrawable());
		click(set, "学历(点击修改)");
		Intent picker = shadowOf(set).getNextStartedActivityForResult().intent;
		PublicActivity education = Robolectric.buildActivity(PublicActivity.class, picker).setup().get();
		type(education, R.id.id_setxueli_yuanxiao, "武汉大学");
		type(education, R.id.id_setxueli_zhuanye, "法学");
		((Spinner) education.findViewById(R.id.id_setxueli_xueli)).setSelection(1);
		click(education, "确定学历");
		// The picker's result is handed back by hand, because Robolectric does not pass results
		// between activities on its own.
		shadowOf(set).receiveResult(picker, shadowOf(education).getResultCode(), shadowOf(education).getResultIntent());
		assertTrue(AppRun.texts(set).contains("武汉大学-法学-本科"));
		set.findViewById(R.id.system_toprebt).performClick();
		// Saving is asynchronous, so the test polls until the page finishes before reading the
		// toast.
		waitFor(set::isFinishing);
		assertEquals("保存成功", toast());
		JSONObject profile = AppRun.post("app/user/getUserInfor", "token=" + me.optString("token")).getJSONObject("result");
		// Expected: city, school and academy 1/1/1 after picking the first city, sex still 2, and
		// the education from the picker, with spinner item 1 saved as 本科.
		assertEquals("1/1/1/2/武汉大学/法学/本科", profile.getString("city_id") + "/" + profile.getString("school_id") + "/"
				+ profile.getString("academy_id") + "/" + profile.getString("sex") + "/" + profile.getString("school") + "/"
				+ profile.getString("professional") + "/" + profile.getString("education"));
		// The saved avatar URL must be downloadable and hold some bytes.
		assertTrue(new URL(profile.getString("pic")).openStream().readAllBytes().length > 0);
	}

	@Test
	public void settings() throws Exception
	{
		AppRun.logIn("13900000012", "pw1234");
		User_SeZhi settings = Robolectric.buildActivity(User_SeZhi.class).setup().get();
		settings.findViewById(R.id.id_sezhi_xiaoxitixing).performClick();
		// Turning off message alerts saves isopen 0 in SaveSMS row 1 and turns off the chat
		// model's msgNotification. A new settings page then shows the switch as off.
		assertEquals(0, FinalDb.create(settings).findById("1", SaveSMS.class).isopen);
		assertEquals(false, field(HXSDKHelper.getInstance().getModel(), "msgNotification"));
		User_SeZhi again = Robolectric.buildActivity(User_SeZhi.class).setup().get();
		assertFalse(((android.widget.Switch) again.findViewById(R.id.id_sezhi_xiaoxitixing)).isChecked());
		click(settings, "关于我们");
		PublicActivity about = open(settings, PublicActivity.class);
		click(about, "公司简介");
		Intent web = shadowOf(about).getNextStartedActivity();
		// The about page is opened as a web page whose URL is built on the backend's base URL.
		assertEquals(AppRun.backend.url() + "page/about", ((MSCWebMode) web.getSerializableExtra("MSCWebActivity")).url);
		click(about, "13800000000");
		assertEquals("tel:13800000000", shadowOf(about).getNextStartedActivity().getDataString());
		click(settings, "退出登录");
		assertEquals("退出成功", toast());
		assertTrue(settings.isFinishing());
		assertFalse(AppUtils.currentUser.islogin());
		// Logout also deletes the saved user, so a later start finds no one to log in.
		assertTrue(FinalDb.create(settings).findAll(User.class).isEmpty());
	}

	@Test
	public void logoutDialog() throws Exception
	{
		AppRun.logIn("13900000013", "pw1234");
		User_SeZhi settings = Robolectric.buildActivity(User_SeZhi.class).setup().get();
		click(settings, "退出当前账号");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("确认退出?", "确定", "取消")));
		// Cancel keeps the session. Only the positive button logs out, clears the saved user and
		// closes settings.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRun.settle();
		assertTrue(AppUtils.currentUser.islogin());
		click(settings, "退出当前账号");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle();
		assertFalse(AppUtils.currentUser.islogin());
		assertTrue(FinalDb.create(settings).findAll(User.class).isEmpty());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedback() throws Exception
	{
		AppRun.logIn("13900000014", "pw1234");
		User_JianYi feedback = Robolectric.buildActivity(User_JianYi.class).setup().get();
		click(feedback, "提交");
		assertEquals("请填写联系方式和建议内容", toast());
		type(feedback, R.id.id_jianyi_info, "希望增加更多x=1这类题的课程");
		type(feedback, R.id.id_jianyi_qqorphone, "13900000014");
		click(feedback, "提交");
		assertEquals("提交成功", toast());
		assertTrue(feedback.isFinishing());
		JSONObject row = AppRun.backend.store.table("suggests").get(0);
		// The suggestion row keeps the sender's id and the text as typed, and one assert checks
		// both joined together.
		assertEquals(user("13900000014").optString("id") + "希望增加更多x=1这类题的课程", row.optString("userid") + row.optString("content"));
	}

	@Test
	public void invite() throws Exception
	{
		AppRun.logIn("13900000015", "pw1234");
		String code = user("13900000015").optString("invitecode");
		// A second phone registers directly with the first user's invite code, so the invite page
		// should show 1人.
		AppRun.post("app/login/sendCode", "phone=13900000016");
		AppRun.post("app/login/register", "username=13900000016&password=pw&invite_code=" + code + "&code=" + code("13900000016"));
		Tab_User tab = openMineTab();
		menuCell(tab, 0);
		PublicActivity invite = open(tab, PublicActivity.class);
		assertTrue(AppRun.texts(invite).containsAll(java.util.Arrays.asList("1人", "我的邀请码:" + code)));
		click(invite, "邀请好友");
		assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("我的邀请码是" + code));
	}

	@Test
	public void friends() throws Exception
	{
		AppRun.logIn("13900000017", "pw1234");
		// Waits for loginFlag 5 first, so the friends page forwards to chat instead of refusing.
		waitFor(() -> "5".equals(User_Loading.loginFlag.toString()));
		Tab_User tab = openMineTab();
		menuCell(tab, 3);
		Intent intent = shadowOf(tab).getNextStartedActivity();
		User_HaoYou friends = Robolectric.buildActivity(User_HaoYou.class, intent).setup().get();
		Intent chat = shadowOf(friends).getNextStartedActivity();
		assertEquals(com.easemob.chatuidemo.activity.MainActivity.class.getName(), chat.getComponent().getClassName());
		// The chat activity is started with the MSCActivity extra set to 1.
		assertEquals(1, chat.getIntExtra("MSCActivity", 0));
		// contacts not synced yet: the page says so and closes
		User_Loading.loginFlag = 4;
		friends = Robolectric.buildActivity(User_HaoYou.class, intent).setup().get();
		// The refusal toast ends with the current loginFlag value, here 4, and no activity is
		// started.
		assertEquals("正在载入聊天/好友数据,请稍后尝试打开:4", toast());
		assertTrue(friends.isFinishing());
		assertNull(shadowOf(friends).getNextStartedActivity());
	}
}
