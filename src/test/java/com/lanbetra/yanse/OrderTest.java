/*
 * Runs the order screens end to end under Robolectric against a local backend that setUp starts
 * and tearDown stops for each test. A test logs in through the login screen, taps controls by
 * their visible text and follows the intent each screen starts to build the next screen. It then
 * checks the latest toast, the texts shown and the order rows the backend stored. The helpers at
 * the bottom chain these steps: start and build turn an intent into a settled activity, and
 * started pops the next intent a screen launched. logIn must run before ordering, because a
 * logged-out order tap only opens the login screen.
 */
package com.lanbetra.yanse;

import static com.lanbetra.AppRun.click;
import static com.lanbetra.AppRun.open;
import static com.lanbetra.AppRun.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.ixranor.mode.MSCMode;
import com.lanbetra.AppRun;
import com.lanbetra.User_Loading;

import backend.Backend;

/** Orders: ordering, paying, my orders, order details, reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest
{
	/**
	 * A fresh backend for each test, so users, orders and evaluations never carry over between
	 * tests; backend.store is read and edited directly to check or prepare what the app sees.
	 */
	Backend backend;

	@Before
	public void setUp() throws Exception
	{
		backend = AppRun.startBackend();
	}

	@After
	public void tearDown()
	{
		backend.stop();
	}

	@Test
	public void orderFromCoursePage() throws Exception
	{
		JSONObject user = logIn();
		Teacher_Item teacher = teacherPage();
		click(teacher, "考研英语词汇精讲班");
		// Tapping the course title on the teacher page starts the course page, and open takes that
		// started screen.
		KeChengItem course = open(teacher, KeChengItem.class);
		click(course, "立即报名");
		// The order is created when 立即报名 is tapped; the payment page it starts shows the same
		// price, and the stored row keeps it as the string "399" with type 1, the type an order
		// still has after a failed payment below.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下单成功,请您尽快完成支付"));
		ZhiFu pay = open(course, ZhiFu.class);
		assertTrue(AppRun.texts(pay).contains("￥399"));
		// Looked up by userid so the order is tied to the row of the user who logged in.
		JSONObject order = backend.store.find("orders", "userid", user.optString("id"));
		assertEquals("399", order.optString("price"));
		assertEquals(1, order.optInt("type"));
	}

	@Test
	public void orderFromTeacherPage() throws Exception
	{
		logIn();
		Teacher_Item teacher = teacherPage();
		// 报名 on the teacher page orders its first course directly, without going through the
		// course page.
		click(teacher, "报名");
		assertEquals("下单成功,请您尽快完成支付", ShadowToast.getTextOfLatestToast());
		open(teacher, ZhiFu.class);
		assertEquals("考研英语词汇精讲班", backend.store.table("orders").get(0).optString("title"));
	}

	@Test
	public void orderOneToOne() throws Exception
	{
		logIn();
		Teacher_Item teacher = teacherPage();
		ListView singles = teacher.oneToOneList;
		// Tapping the first one-to-one row opens the purchase page for one hour.
		singles.performItemClick(singles.getChildAt(0), 0, 0);
		OnToOneBuy buy = open(teacher, OnToOneBuy.class);
		// One hour gives 150.0; an hour count too long to use, such as 99999999999, gives 0.0
		// rather than a huge sum, and 3 hours give 3 × 150 = 450.0.
		assertTrue(AppRun.texts(buy).contains("合计:￥150.0"));
		buy.hourEdit.setText("99999999999");
		assertEquals("合计:￥0.0", buy.totalText.getText().toString());
		buy.hourEdit.setText("3");
		assertEquals("合计:￥450.0", buy.totalText.getText().toString());
		click(buy, "立即支付");
		assertEquals("下单成功,请您尽快完成支付", ShadowToast.getTextOfLatestToast());
		ZhiFu pay = open(buy, ZhiFu.class);
		assertTrue(AppRun.texts(pay).contains("￥450"));
		JSONObject order = backend.store.table("orders").get(0);
		// The stored row keeps the hour count as number and ordertype as the string "2", apart
		// from the int type.
		assertEquals(3, order.optInt("number"));
		assertEquals("2", order.optString("ordertype"));
	}

	@Test
	public void orderLoggedOutOpensLogin() throws Exception
	{
		Teacher_Item teacher = teacherPage();
		click(teacher, "考研英语词汇精讲班");
		KeChengItem course = open(teacher, KeChengItem.class);
		click(course, "立即报名");
		// Logged out, the tap starts User_Loading instead of ordering, and no order row is
		// written.
		assertEquals(User_Loading.class.getName(), started(course).getComponent().getClassName());
		assertTrue(backend.store.table("orders").isEmpty());
	}

	@Test
	public void payWithGoldUnpaid() throws Exception
	{
		JSONObject user = logIn();
		// Signing in through the API with the user's token gives the gold that the hint then shows
		// as 5.
		AppRun.post("app/sign/addSign", "token=" + user.optString("token"));
		ZhiFu pay = orderAndPay();
		assertEquals("可用金币5", pay.goldInput.getHint().toString());
		// 6 exceeds the 5 available and 0 is refused, and each is cleared; 3 is kept.
		pay.goldInput.setText("6");
		assertEquals("", pay.goldInput.getText().toString());
		pay.goldInput.setText("0");
		assertEquals("", pay.goldInput.getText().toString());
		pay.goldInput.setText("3");
		click(pay, "确认支付");
		// The gold payment fails and the page stays open, yet the order records 3 gold and the
		// user's row is left with 2, that is 5 − 3.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		JSONObject order = backend.store.table("orders").get(0);
		assertEquals(1, order.optInt("type"));
		assertEquals(3, order.optInt("gold"));
		assertEquals(2, user.optInt("gold"));
	}

	@Test
	public void payAlipayPaid() throws Exception
	{
		logIn();
		ZhiFu pay = orderAndPay();
		// Sets the status the next payment reports; with this one the page toasts success and
		// finishes.
		PayDemoActivity.setNextResultStatus("9000");
		click(pay, "确认支付");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void payWeChat() throws Exception
	{
		logIn();
		// The course price is changed before ordering so the order is made at 9.9, which the last
		// log line carries as 9.9 × 100 = 990.
		backend.store.find("courses", "title", "考研英语词汇精讲班").put("price", "9.9");
		ZhiFu pay = orderAndPay();
		pay.payMethodSpinner.setSelection(1);
		// Lets the spinner's selection listener run so the page shows the second payment method.
		AppRun.settle();
		assertTrue(AppRun.texts(pay).contains("微信支付"));
		click(pay, "确认支付");
		assertEquals("正在调用微信支付", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		// the order goes to WeChat in cents
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("WeChatPayHelper");
		assertTrue(sent.get(sent.size() - 1).msg.contains(" 990 "));
		assertEquals(1, backend.store.table("orders").get(0).optInt("type"));
	}

	@Test
	public void myOrdersTabs() throws Exception
	{
		JSONObject user = logIn();
		// Four orders with types 1, 2, 2 and 3: type 1 lists under the unpaid tab with 支付, type 2
		// under 待评价 with 结课 and 评价, and type 3 under 已完成.
		order(user, "courseid=2", 1);
		order(user, "courseid=1", 2);
		order(user, "courseid=3&number=2", 2);
		order(user, "courseid=4", 3);
		User_Order orders = Robolectric.buildActivity(User_Order.class).setup().get();
		AppRun.settle();
		assertTrue(AppRun.texts(orders).contains("考研英语写作冲刺班"));
		click(orders, "支付");
		open(orders, ZhiFu.class);
		click(orders, "待评价");
		assertTrue(AppRun.texts(orders).containsAll(Arrays.asList("考研英语词汇精讲班", "结课", "英语一对一辅导", "评价")));
		click(orders, "评价");
		// review pops the intent the 评价 tap started and checks that it opens the review layout.
		assertEquals(R.layout.orderpingjia, review(orders).type);
		click(orders, "已完成");
		assertTrue(AppRun.texts(orders).contains("考研数学基础班"));
		assertFalse(find(orders.getWindow().getDecorView(), "隐藏").isShown());
		click(orders, "考研数学基础班");
		Order_Info info = open(orders, Order_Info.class);
		// For a completed order the details page shows the success image and hides the pay button.
		assertEquals(View.VISIBLE, info.successImage.getVisibility());
		assertEquals(View.GONE, info.payButton.getVisibility());
	}

	@Test
	public void finishLessonOpensReviewAndReloads() throws Exception
	{
		JSONObject user = logIn();
		String id = order(user, "courseid=1", 2);
		User_Order orders = Robolectric.buildActivity(User_Order.class).setup().get();
		AppRun.settle();
		click(orders, "待评价");
		click(orders, "结课");
		// 结课 sets close to "1" on the server while type stays 2; it then opens the review page for
		// this order and reloads the list, so 评价 replaces 结课.
		assertEquals("1", backend.store.find("orders", "id", id).optString("close"));
		assertEquals(2, backend.store.find("orders", "id", id).optInt("type"));
		assertEquals(id, review(orders).info);
		assertTrue(AppRun.texts(orders).contains("评价"));
		assertFalse(AppRun.texts(orders).contains("结课"));
	}

	@Test
	public void deleteOrder() throws Exception
	{
		JSONObject user = logIn();
		order(user, "courseid=1", 1);
		User_Order orders = Robolectric.buildActivity(User_Order.class).setup().get();
		AppRun.settle();
		ListView list = orders.orderList;
		// The list has header views, so the first order row sits at the header count, and the
		// long-click listener is called with that position.
		View row = list.getChildAt(list.getHeaderViewsCount());
		list.getOnItemLongClickListener().onItemLongClick(list, row, list.getHeaderViewsCount(), 0);
		// Item 0 of the dialog deletes the order; the row is gone from the store and the screen
		// finishes.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppRun.settle();
		assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
		assertTrue(orders.isFinishing());
		assertTrue(backend.store.table("orders").isEmpty());
	}

	@Test
	public void orderInfoActions() throws Exception
	{
		JSONObject user = logIn();
		String id = order(user, "courseid=1", 2);
		User_Order orders = Robolectric.buildActivity(User_Order.class).setup().get();
		AppRun.settle();
		click(orders, "待评价");
		click(orders, "考研英语词汇精讲班");
		Intent details = started(orders);
		// The same details intent is built twice, because the first page starts the review page
		// after 结课 and a fresh page is needed to tap 评价.
		Order_Info info = (Order_Info) build(details);
		assertTrue(AppRun.texts(info).containsAll(Arrays.asList(id, "考研英语词汇精讲班", "面授", "￥399", "结课")));
		click(info, "结课");
		assertEquals("1", backend.store.find("orders", "id", id).optString("close"));
		assertEquals(id, review(info).info);
		info = (Order_Info) build(details);
		click(info, "评价");
		assertEquals(id, review(info).info);
	}

	@Test
	public void reviewOrder() throws Exception
	{
		JSONObject user = logIn();
		String id = order(user, "courseid=3&number=1", 2);
		// Builds by hand the argument the app gives the review page: the review layout, a title
		// and the order id as info.
		MSCMode page = new MSCMode();
		page.type = R.layout.orderpingjia;
		page.title = "评价";
		page.info = id;
		PublicActivity review = (PublicActivity) start(PublicActivity.class, page);
		click(review, "提交评价");
		// Empty content is refused before anything is sent, so teacher 1 still has only the
		// evaluations already stored.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		assertEquals(2, backend.store.select("evaluations", "teacherid", "1").size());
		((RatingBar) review.findViewById(R.id.id_pingjia_ratingBar2)).setRating(3);
		((EditText) review.findViewById(R.id.id_pingjia_editinfo)).setText("讲解细致收获很大");
		click(review, "提交评价");
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(review.isFinishing());
		// A successful review marks the order through a non-empty ispingjia.
		assertFalse(backend.store.find("orders", "id", id).optString("ispingjia").isEmpty());
		Teacher_Item teacher = teacherPage();
		teacher.commentButton.performClick();
		PublicActivity comments = open(teacher, PublicActivity.class);
		assertTrue(AppRun.texts(comments).containsAll(Arrays.asList("共3人评价", "讲解细致收获很大")));
		// The teacher's overall rating now counts the new review among three, checked to within
		// 0.01.
		assertEquals(4.2f, ((RatingBar) comments.findViewById(R.id.id_pinglun_ratingBar2)).getRating(), 0.01f);
		User_Order orders = Robolectric.buildActivity(User_Order.class).setup().get();
		AppRun.settle();
		click(orders, "待评价");
		click(orders, "评价");
		// The same order can't be reviewed twice.
		assertEquals("您已评价过该订单", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * One fixed account, so logIn and its lookup by username name the same row.
	 */
	static final String PHONE = "13800000001";

	/** Registers and logs in through the login screen; gives the user's row on the server. */
	JSONObject logIn() throws Exception
	{
		AppRun.logIn(PHONE, "123456");
		return backend.store.find("users", "username", PHONE);
	}

	/** An order of the user made on the server as createOrder makes it, then at a type (payment stands in). */
	String order(JSONObject user, String form, int type) throws Exception
	{
		// Creates the order through the API with the user's token, then overwrites its type in the
		// store so it shows under the wanted tab without being paid.
		JSONObject reply = AppRun.post("app/order/createOrder", form + "&token=" + user.optString("token"));
		String id = reply.getJSONObject("result").optString("id");
		backend.store.find("orders", "id", id).put("type", type);
		return id;
	}

	Teacher_Item teacherPage()
	{
		// The teacher id "1" travels under the extra keyed by the screen's simple name.
		return (Teacher_Item) start(Teacher_Item.class, "1");
	}

	/** Orders the first course on the teacher page and opens the payment page it starts. */
	ZhiFu orderAndPay()
	{
		Teacher_Item teacher = teacherPage();
		click(teacher, "报名");
		return open(teacher, ZhiFu.class);
	}

	static Activity start(Class<? extends Activity> page, Serializable arg)
	{
		// The extra key is the target's simple name, the same key review reads for PublicActivity.
		return build(new Intent(RuntimeEnvironment.getApplication(), page).putExtra(page.getSimpleName(), arg));
	}

	@SuppressWarnings("unchecked")
	static Activity build(Intent intent)
	{
		try
		{
			// The activity class is loaded from the intent's component and built with that very
			// intent, so its extras reach it; settle lets the screen's loads finish before it is
			// returned.
			Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			AppRun.settle();
			return page;
		} catch (ClassNotFoundException e)
		{
			// A missing class fails the test instead of being declared by every caller.
			throw new AssertionError(e);
		}
	}

	static Intent started(Activity from)
	{
		// Each call takes one intent off the queue; the assertion fails when the screen started
		// nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/** The argument of the review page (PublicActivity) the activity started. */
	static MSCMode review(Activity from)
	{
		Intent intent = started(from);
		assertEquals(PublicActivity.class.getName(), intent.getComponent().getClassName());
		// The review page reads its argument from the extra named after it; the layout check
		// rejects any other use of that page.
		MSCMode mode = (MSCMode) intent.getSerializableExtra("PublicActivity");
		assertEquals(R.layout.orderpingjia, mode.type);
		return mode;
	}
}
