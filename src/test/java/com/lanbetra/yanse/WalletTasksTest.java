/*
 * Checks the wallet (User_QianBao) and task (User_RenWu) screens against gold records that setUp
 * makes through the backend's own endpoints. setUp logs the app in as 13800000002 and reads that
 * user's row for its token. It then posts a daily sign-in, creates an order for course 1 and
 * spends 3 gold on it, so every test starts with a +5 and a -3 entry. Some tests add goldlog or
 * signs rows straight into the store before opening a screen, then settle and read its texts or
 * list.
 */
package com.lanbetra.yanse;

import static org.junit.Assert.*;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lanbetra.AppRun;

import backend.Backend;

/** Wallet (User_QianBao) and tasks (User_RenWu) of a user who signed in and used gold on an order. */
@RunWith(RobolectricTestRunner.class)
public class WalletTasksTest
{
	Backend backend;
	JSONObject user;

	@Before
	public void setUp() throws Exception
	{
		backend = AppRun.startBackend();
		AppRun.logIn("13800000002", "123456");
		user = backend.store.find("users", "username", "13800000002");
		// The post calls bypass the app, so the token that logIn left on the user row is passed by
		// hand as a form field.
		String token = "token=" + user.optString("token");
		AppRun.post("app/sign/addSign", token);
		// The created order's id comes back as result.id and names the order the 3 gold are spent
		// on.
		String order = AppRun.post("app/order/createOrder", "courseid=1&" + token).getJSONObject("result").optString("id");
		AppRun.post("app/order/orderaddgold", "orderid=" + order + "&gold=3&" + token);
	}

	@After
	public void tearDown()
	{
		backend.stop();
	}

	@Test
	public void wallet() throws Exception
	{
		User_QianBao wallet = Robolectric.buildActivity(User_QianBao.class).setup().get();
		AppRun.settle();
		// From an empty balance, the +5 sign-in less the 3 gold spent leaves 2.
		assertEquals("2", wallet.goldText.getText().toString());
		List<String> texts = AppRun.texts(wallet);
		assertTrue(texts.containsAll(Arrays.asList("时间", "来源", "每日签到", "+5", "订单抵扣", "-3", "没有更多了")));
		// Newest first: the order deduction, made after the sign-in, must come before it.
		assertTrue(texts.indexOf("订单抵扣") < texts.indexOf("每日签到"));
	}

	@Test
	public void walletPages() throws Exception
	{
		// Twenty extra goldlog rows, so the records no longer fit on one page and the footer
		// offers more.
		for (int i = 0; i < 20; i++)
		{
			backend.store.insert("goldlog", new JSONObject().put("userid", user.optString("id")).put("infor", "回答被采纳").put("gold", "+1").put("total", 3 + i));
		}
		User_QianBao wallet = Robolectric.buildActivity(User_QianBao.class).setup().get();
		AppRun.settle();
		// getCount includes two views besides the records, hence the -2; the first load is
		// expected to show 21 records.
		assertEquals(21, wallet.list.getAdapter().getCount() - 2);
		int rows = wallet.list.getAdapter().getCount();
		// the footer, below the rows on screen, as a user scrolled down to it
		TextView footer = (TextView) wallet.list.getAdapter().getView(rows - 1, null, wallet.list);
		assertEquals("加载更多", footer.getText().toString());
		footer.performClick();
		AppRun.settle();
		// After the footer click, the list holds 23 records. The last of them is the sign-in,
		// which was logged before every other row.
		assertEquals(23, wallet.list.getAdapter().getCount() - 2);
		assertEquals("每日签到", ((WalletRecord) wallet.list.getAdapter().getItem(23)).source);
	}

	@Test
	public void tasks() throws Exception
	{
		backend.store.insert("goldlog", new JSONObject().put("userid", user.optString("id")).put("infor", "回答被采纳").put("gold", "+8").put("total", 10));
		// A sign-in dated a year back must count in no tab. The default view, month and year all
		// expect only the setUp sign-in's 5 and the inserted 8.
		backend.store.insert("signs", new JSONObject().put("userid", user.optString("id")).put("gold", 5).put("addtime", lastYear()));
		User_RenWu tasks = Robolectric.buildActivity(User_RenWu.class).setup().get();
		AppRun.settle();
		assertEquals(Arrays.asList("签到奖励", "5金币", "问答奖励", "8金币"), AppRun.texts(tasks.listView));
		for (String tab : new String[] { "月累计", "年累计" })
		{
			AppRun.find(tasks.getWindow().getDecorView(), tab).performClick();
			AppRun.settle();
			assertEquals(Arrays.asList("签到奖励", "5金币", "问答奖励", "8金币"), AppRun.texts(tasks.listView));
		}
	}

	static long lastYear()
	{
		// Seconds since the epoch, the unit the store's addtime uses, taken one year before now.
		return java.time.ZonedDateTime.now().minusYears(1).toEpochSecond();
	}
}
