/*
 * Course screens tested against a fresh backend per test. Most tests build one screen alone,
 * settle, drive it through the AppRun helpers and the local pick, loadMore and pull, then read the
 * result from adapters, view fields or the next started intent. Expected names come from the
 * backend's seed rows, and several tests add or edit rows in backend.store to shape what the app
 * fetches. next only checks and consumes the started intent, while AppRun.open also builds the
 * screen.
 */
package com.lanbetra.yanse;

import static com.lanbetra.AppRun.click;
import static com.lanbetra.AppRun.find;
import static com.lanbetra.AppRun.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.tool.MSCTabActivity;
import com.app.web.MSCWebActivity;
import com.ixranor.mode.MSCMode;
import com.ixranor.view.MSCGallery;
import com.lanbetra.AppRun;
import com.lanbetra.MSCShowBitMapUrls;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.KeChengListMode;
import com.lanbetra.yanse.mode.ZhuanYeKe;
import com.lanbetra.yanse.teacher.TeacherListAdapter;

import backend.Backend;

/** Courses: the home tab, the courses tab, a category's teacher list, booking and the course page. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest
{
	/**
	 * The same object as AppRun.backend, which post and signUp use.
	 */
	Backend backend;

	@Before
	public void setUp() throws Exception
	{
		backend = AppRun.startBackend();
	}

	@After
	public void tearDown() throws Exception
	{
		backend.stop();
	}

	@Test
	public void homeAdsOpenTheirPageInsideTheApp() throws Exception
	{
		Tab_Main home = Robolectric.buildActivity(Tab_Main.class).setup().get();
		AppRun.settle();
		MSCGallery ads = (MSCGallery) home.findViewById(R.id.id_main_gallery);
		// Three ads from the backend, with one indicator child per ad in the bottom layout.
		assertEquals(3, ads.getCount());
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.id_main_gallerybomlayout)).getChildCount());
		ads.setSelection(1);
		// Position 1 is the second ad, whose page is page/ad2.
		ads.performItemClick(ads.getSelectedView(), 1, 1);
		MSCWebActivity web = open(home, MSCWebActivity.class);
		assertTrue(AppRun.texts(web).contains("一对一名师辅导"));
		WebView page = (WebView) web.findViewById(R.id.mscwebactivity_webview);
		assertEquals(backend.url() + "page/ad2", shadowOf(page).getLastLoadedUrl());
		// A true result with the new URL loaded means links load in the same WebView inside the
		// app.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, backend.url() + "page/ad3"));
		assertEquals(backend.url() + "page/ad3", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void homeCategoriesOpenTheCoursesTabOrTheirTeacherList() throws Exception
	{
		// launch is needed because tapping the first cell switches tabs through
		// MSCTabActivity.tabHost.
		AppRun.launch();
		Tab_Main home = Robolectric.buildActivity(Tab_Main.class).setup().get();
		AppRun.settle();
		GridView grid = (GridView) home.findViewById(R.id.id_main_gridview);
		assertEquals(5, grid.getCount());
		assertTrue(AppRun.texts(grid).containsAll(List.of("专业课", "英语", "数学", "政治", "寒暑假集训")));
		// the hot badge sits on the icon of the cells marked is_hot (英语 and 寒暑假集训)
		assertEquals(1, ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildCount());
		assertEquals(2, ((ViewGroup) ((ViewGroup) grid.getChildAt(1)).getChildAt(0)).getChildCount());
		// Cell 2 (数学) opens Ke_Item with its category, id 3, as a serializable extra.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		MSCMode category = (MSCMode) next(home, Ke_Item.class).getSerializableExtra("Ke_Item");
		assertEquals("3", category.getId());
		assertEquals("数学", category.getTitle());
		// Cell 0 starts no page; it switches the tab host to tab 1.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(1, MSCTabActivity.tabHost.getCurrentTab());
		AppRun.settle();
		assertTrue(AppRun.texts(MSCTabActivity.tabHost.getCurrentView()).containsAll(List.of("城市", "张明", "李华")));
	}

	@Test
	public void homeSalesTeachersBannerAndRefresh() throws Exception
	{
		Tab_Main home = Robolectric.buildActivity(Tab_Main.class).setup().get();
		AppRun.settle();
		// four flash sales, three a page
		assertEquals(2, home.gallery.getCount());
		assertTrue(AppRun.texts(home.gallery.getSelectedView()).containsAll(List.of("张明", "李华", "赵强", "299", "399")));
		// Moves the sales gallery to its second page, which holds the fourth sale.
		click(home, "下一组 >");
		AppRun.settle();
		assertEquals(1, home.gallery.getSelectedItemPosition());
		home.gallery.getSelectedView().findViewById(R.id.id_main_oneqgimg).performClick();
		assertEquals("13", ((KeChengListMode) next(home, KeChengItem.class).getSerializableExtra("KeChengItem")).getId());
		// recommended teachers below the two list headers
		assertEquals(4, home.listView.getCount() - 3);
		// Position 3 is the first teacher, since three positions come before the teachers, as the
		// getCount() - 3 above shows.
		home.listView.performItemClick(null, 3, 3);
		assertEquals("2", next(home, Teacher_Item.class).getStringExtra("Teacher_Item"));
		home.findViewById(R.id.id_main_zykimg).performClick();
		assertEquals("2", next(home, Teacher_Item.class).getStringExtra("Teacher_Item"));
		// Marking the fourth seeded teacher as recommended and pulling to refresh grows the
		// teachers from 4 to 5.
		backend.store.table("teachers").get(3).put("is_recommend", "1");
		pull(home.listView);
		AppRun.settle();
		assertEquals(5, home.listView.getCount() - 3);
	}

	@Test
	public void coursesTabFiltersByCitySchoolAndMajor() throws Exception
	{
		Tab_Ke tab = coursesTab();
		assertEquals(List.of("张明", "李华", "陈静", "周婷", "孙磊"), names(tab.adapter));
		// Each pick narrows the list: the school leaves two rows and the major one; choosing a
		// city replaces the list with that city's teachers.
		pick(tab.academySpinner, "北京大学");
		assertEquals(List.of("张明", "陈静"), names(tab.adapter));
		pick(tab.filterSpinner, "经济学");
		assertEquals(List.of("陈静"), names(tab.adapter));
		pick(tab.locSpinner, "上海");
		assertEquals(List.of("王芳", "赵强"), names(tab.adapter));
		// The booking view stays hidden while the list has rows; emptyListOffersBooking shows the
		// other case.
		assertEquals(View.GONE, tab.applyView.getVisibility());
		tab.listView.getChildAt(1).performClick();
		assertEquals("3", next(tab, Teacher_Item.class).getStringExtra("Teacher_Item"));
	}

	@Test
	public void coursesTabLoadsMoreOfTheChosenFilter() throws Exception
	{
		// 21 added teachers in city 1 and school 1, plus the 2 seeded ones, make 23. The count
		// holds only if the next page was fetched with the school still chosen.
		for (int i = 0; i < 21; i++)
		{
			backend.store.insert("teachers", new JSONObject().put("name", "新老师" + i).put("cityid", 1).put("schoolid", 1).put("sex", "1").put("img", ""));
		}
		Tab_Ke tab = coursesTab();
		pick(tab.academySpinner, "北京大学");
		loadMore(tab.listView);
		assertEquals(23, tab.adapter.getCount());
	}

	@Test
	public void coursesTabSearchesByKeyword() throws Exception
	{
		Tab_Ke tab = coursesTab();
		tab.searchEditText.setText("数学");
		click(tab, "搜索");
		AppRun.settle();
		// 刘洋 is not among the five unfiltered rows, so the keyword search is not limited to the
		// chosen city.
		assertEquals(List.of("李华", "刘洋"), names(tab.adapter));
	}

	@Test
	public void coursesTabEmptyKeywordKeepsTheList() throws Exception
	{
		Tab_Ke tab = coursesTab();
		click(tab, "搜索");
		AppRun.settle();
		// An empty keyword keeps the five rows from the first load.
		assertEquals(5, tab.adapter.getCount());
	}

	@Test
	public void emptyListOffersBooking() throws Exception
	{
		Tab_Ke tab = coursesTab();
		pick(tab.locSpinner, "武汉");
		pick(tab.academySpinner, "华中科技大学");
		// No teacher matches this city and school, so the adapter is empty and the booking view
		// appears.
		assertEquals(0, tab.adapter.getCount());
		assertEquals(View.VISIBLE, tab.applyView.getVisibility());
		tab.applyView.performClick();
		next(tab, Ke_YuYue.class);
	}

	@Test
	public void emptyCityIdLoadsNoTeachers() throws Exception
	{
		// A first city without an id becomes the default choice, so both list requests fail with a
		// toast and leave the adapter null.
		backend.store.table("cities").add(0, new JSONObject().put("cityname", "全国"));
		Tab_Ke tab = coursesTab();
		assertEquals("获取专业课列表失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, tab.adapter);
		Ke_Item list = categoryList();
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, list.adapter);
		// a keyword search still lists its teachers
		tab.searchEditText.setText("数学");
		click(tab, "搜索");
		// Search goes on working without a city id.
		assertEquals(List.of("李华", "刘洋"), names(tab.adapter));
		list.searchEditText.setText("词汇");
		click(list, "搜索");
		assertEquals(List.of("张明"), names(list.adapter));
	}

	@Test
	public void categoryTeachersSortFilterSearchAndOpen() throws Exception
	{
		Ke_Item list = categoryList();
		assertTrue(AppRun.texts(list).contains("英语"));
		assertEquals(List.of("孙磊", "张明", "周婷"), names(list.adapter));
		pick(list.sortSpinner, "价格从低到高");
		// Price order is here the exact reverse of the default.
		assertEquals(List.of("周婷", "张明", "孙磊"), names(list.adapter));
		pick(list.filterSpinner, "男");
		assertEquals(List.of("张明", "孙磊"), names(list.adapter));
		pick(list.locSpinner, "上海");
		// 上海 has none of this category's teachers, yet the keyword search below still finds 张明.
		assertEquals(List.of(), names(list.adapter));
		list.searchEditText.setText("词汇");
		click(list, "搜索");
		AppRun.settle();
		assertEquals(List.of("张明"), names(list.adapter));
		list.listView.getChildAt(1).performClick();
		assertEquals("1", next(list, Teacher_Item.class).getStringExtra("Teacher_Item"));
	}

	@Test
	public void categoryTeachersLoadMoreOfTheChosenFilter() throws Exception
	{
		for (int i = 0; i < 21; i++)
		{
			// 21 added female teachers of course 2 in city 1; with 周婷, the only seeded female,
			// that makes 22 only if the next page kept the 女 filter.
			backend.store.insert("teachers", new JSONObject().put("name", "新老师" + i).put("cityid", 1).put("courseid", 2).put("sex", "2").put("img", ""));
		}
		Ke_Item list = categoryList();
		pick(list.filterSpinner, "女");
		loadMore(list.listView);
		assertEquals(22, list.adapter.getCount());
	}

	@Test
	public void bookingIsStored() throws Exception
	{
		// No user is logged in, yet the booking is stored.
		Ke_YuYue booking = Robolectric.buildActivity(Ke_YuYue.class).setup().get();
		booking.academyEdit.setText("北京大学");
		booking.majorEdit.setText("法学");
		booking.hourEdit.setText("20");
		booking.typeEdit.setText("面授");
		booking.messageEdit.setText("周末上课");
		click(booking, "提交预约");
		AppRun.settle();
		assertEquals("申请预约成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(booking.isFinishing());
		JSONObject row = backend.store.table("bespeaks").get(0);
		// The five fields of the first bespeaks row are joined so one comparison checks them in
		// order.
		assertEquals("北京大学,法学,20,面授,周末上课", String.join(",", row.getString("academy"), row.getString("major"), row.getString("hour"),
				row.getString("type"), row.getString("msg")));
	}

	@Test
	public void coursePageShowsIntroSharesAndOrders() throws Exception
	{
		KeChengListMode chosen = new KeChengListMode();
		chosen.setId("4");
		// Only the id is set; the page loads the rest of course 4 from the backend.
		KeChengItem course = Robolectric.buildActivity(KeChengItem.class, new Intent().putExtra("KeChengItem", chosen)).setup().get();
		AppRun.settle();
		assertTrue(AppRun.texts(course).containsAll(List.of("考研数学基础班", "599", "课程讲师 李华", "报名人数 20/30人", "开课方式  面授课程")));
		assertEquals(2, course.introLayout.getChildCount());
		// The second of two intro images opens the viewer at position 1.
		course.introLayout.getChildAt(1).performClick();
		Activity viewer = open(course, MSCShowBitMapUrls.class);
		MSCGallery images = (MSCGallery) viewer.findViewById(R.id.msc_gallery);
		assertEquals(2, images.getCount());
		assertEquals(1, images.getSelectedItemPosition());
		assertEquals(2, ((ViewGroup) viewer.findViewById(R.id.msc_gallery_linearlayout)).getChildCount());
		click(course, "分享");
		// The texts are joined into one string so the link is found inside a longer text.
		assertTrue(String.join("", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("http://share.example"));
		// Without a user, this opens User_Loading; after logIn, which launches the tabs first, it
		// opens ZhiFu and an order row is written.
		click(course, "立即报名");
		next(course, User_Loading.class);
		AppRun.logIn("13900000009", "pass99");
		click(course, "立即报名");
		AppRun.settle();
		next(course, ZhiFu.class);
		assertEquals("考研数学基础班", backend.store.table("orders").get(0).getString("title"));
	}

	/** The courses tab once its city, school and major lists have chained in. */
	static Tab_Ke coursesTab()
	{
		Tab_Ke tab = Robolectric.buildActivity(Tab_Ke.class).setup().get();
		AppRun.settle();
		// Two settles because the city, school and major lists load one after another, each
		// starting when the one before returns.
		AppRun.settle();
		return tab;
	}

	/** The teacher list of the home grid's 英语 cell. */
	static Ke_Item categoryList()
	{
		MSCMode mode = new MSCMode();
		mode.id = "2";
		mode.title = "英语";
		Ke_Item list = Robolectric.buildActivity(Ke_Item.class, new Intent().putExtra("Ke_Item", mode)).setup().get();
		AppRun.settle();
		AppRun.settle();
		return list;
	}

	/** The intent of the page the activity just started. */
	static Intent next(Activity from, Class<? extends Activity> page)
	{
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Picks the spinner entry with that title and waits for what follows. */
	static void pick(Spinner spinner, String title)
	{
		for (int i = 0; i < spinner.getCount(); i++)
		{
			// Items are cast to MSCMode, so a spinner holding other types throws
			// ClassCastException.
			if (((MSCMode) spinner.getItemAtPosition(i)).getTitle().equals(title))
			{
				spinner.setSelection(i, false);
				// The two settles let the selection's listener run and the request it starts come
				// back.
				AppRun.settle();
				AppRun.settle();
				return;
			}
		}
		// Fails with the missing title in the message.
		throw new AssertionError("no " + title);
	}

	static List<String> names(TeacherListAdapter adapter)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// Items are read through the adapter's getItemAt and cast to ZhuanYeKe for their
			// names.
			out.add(((ZhuanYeKe) adapter.getItemAt(i)).getName());
		}
		return out;
	}

	/** Scrolls to the list's last row, which brings the footer into view: it loads the next page. */
	static void loadMore(ListView list)
	{
		// Position getCount() - 2 lies just above the last position; settle lets the load that the
		// footer starts finish.
		list.setSelection(list.getCount() - 2);
		AppRun.settle();
	}

	/** Pulls the list down from its top and lets go. */
	static void pull(ListView list)
	{
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		// Down 10 px from the top, a move to 300 px 50 ms later and up there: a 290 px drag, after
		// which the caller settles for the refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 300, 0));
	}
}
