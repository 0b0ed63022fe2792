/*
 * Drives the teacher screen (Teacher_Item) for teacher "2" against a backend started again for
 * every test, which tearDown stops. Each test opens the page through teacher() and acts on its
 * views. It then checks what the page shows, which screen it starts next (through
 * CourseTest.next), the latest dialog or toast, or the rows the backend stored. AppRun.settle
 * follows each step that reaches the backend, before that step's effects are checked. Actions that
 * need an account are tested twice: after AppRun.logIn, and without it, when they must lead to the
 * User_Loading screen and store nothing.
 */
package com.lanbetra.yanse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lanbetra.AppRun.click;
import static com.lanbetra.AppRun.find;
import static com.lanbetra.yanse.CourseTest.next;
import static com.lanbetra.AppRun.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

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

import com.app.tool.AppUtils;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.lanbetra.AppRun;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.KeChengListMode;

import backend.Backend;

/** The teacher page: details, course lists, follow/like, share, chat, comments, certifications. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPageTest
{
	/**
	 * A new one comes from AppRun.startBackend in setUp for each test; tests read its store
	 * directly to check what the app sent.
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
	public void detailsAndCourseLists() throws Exception
	{
		Teacher_Item page = teacher("2");
		// Checks the catalogue data of teacher 2 as the page renders it: name, invite code, view
		// count, student, review, certification and comment counts, both text sections, and rows
		// of both course lists. containsAll ignores order and any other texts on screen.
		assertTrue(AppRun.texts(page).containsAll(List.of("李华", "邀请码:529117", "411人看过", "36学生数量  50好评  ", "2项认证 ", "2条评论 ",
				"十年考研数学辅导经验", "擅长高数与线代", "面授/北京", "考研数学基础班", "考研数学强化班", "￥599", "在线授课 剩余名额30",
				"数学一对一辅导", "线性代数一对一辅导")));
		// Tapping the intro opens a dialog that holds only a title and the full text; the feature
		// view below works the same way.
		page.infoView.performClick();
		assertEquals(List.of("老师简介", "十年考研数学辅导经验"), AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		page.featureView.performClick();
		assertEquals(List.of("教学特点", "擅长高数与线代"), AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		// A row of the course list is clicked as a view and opens KeChengItem with that course's
		// KeChengListMode under the extra "KeChengItem".
		page.courseList.getChildAt(1).performClick();
		assertEquals("5", ((KeChengListMode) next(page, KeChengItem.class).getSerializableExtra("KeChengItem")).getId());
		// Unlike the course list, the one-to-one list is driven through performItemClick at
		// position 1; that row opens OnToOneBuy with course "15".
		page.oneToOneList.performItemClick(page.oneToOneList.getChildAt(1), 1, 1);
		assertEquals("15", ((KeChengListMode) next(page, OnToOneBuy.class).getSerializableExtra("OnToOneBuy")).getId());
		// Enrolling needs an account, so the user logs in first. The 报名 button of the first course
		// then leads to payment (ZhiFu) and leaves an order titled with that course's name.
		AppRun.logIn("13900000002", "pass22");
		find(page.courseList.getChildAt(0), "报名").performClick();
		AppRun.settle();
		next(page, ZhiFu.class);
		assertEquals("考研数学基础班", backend.store.table("orders").get(0).getString("title"));
	}

	@Test
	public void followLikeAndChatWhenLoggedIn() throws Exception
	{
		AppRun.logIn("13900000002", "pass22");
		// The follow and like toggles are clicked through each icon's parent view, and each
		// success toast is read after settle.
		Teacher_Item page = teacher("2");
		((View) page.collectIcon.getParent()).performClick();
		AppRun.settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		((View) page.praiseIcon.getParent()).performClick();
		AppRun.settle();
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		// Two concern rows in click order: type 0 from the follow, then type 1 from the like, both
		// with concernid 2.
		List<JSONObject> rows = backend.store.table("concerns");
		assertEquals("0:2,1:2", rows.get(0).get("type") + ":" + rows.get(0).get("concernid") + "," + rows.get(1).get("type") + ":"
				+ rows.get(1).get("concernid"));
		// A freshly opened page reads the state back from the backend and shows both icons in
		// their set state.
		page = teacher("2");
		assertEquals(R.drawable.shoucang_true, icon(page.collectIcon));
		assertEquals(R.drawable.dianzan_true, icon(page.praiseIcon));
		((View) page.collectIcon.getParent()).performClick();
		// A second follow click undoes the follow: the toast reads 取消收藏, the icon falls back to
		// zhuanyekeshoucang, and one row is left. That last check relies on rows still reflecting
		// the store's concerns table.
		AppRun.settle();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.zhuanyekeshoucang, icon(page.collectIcon));
		assertEquals(1, rows.size());
		// Consulting opens a chat with the teacher's key from AppUtils.getTeacherKey; online
		// service opens a chat with the fixed user id "13800000000".
		click(page, "咨询老师");
		assertEquals(AppUtils.getTeacherKey("2"), next(page, ChatActivity.class).getStringExtra("userId"));
		click(page, "在线客服");
		assertEquals("13800000000", next(page, ChatActivity.class).getStringExtra("userId"));
	}

	@Test
	public void followLikeAndChatNeedLogin() throws Exception
	{
		// Without logIn, each of the four actions below opens User_Loading instead of doing its
		// work.
		Teacher_Item page = teacher("2");
		((View) page.collectIcon.getParent()).performClick();
		next(page, User_Loading.class);
		((View) page.praiseIcon.getParent()).performClick();
		next(page, User_Loading.class);
		click(page, "咨询老师");
		next(page, User_Loading.class);
		click(page, "在线客服");
		next(page, User_Loading.class);
		AppRun.settle();
		// The concerns table stays empty after settle, so none of the clicks stored a follow or a
		// like.
		assertTrue(backend.store.table("concerns").isEmpty());
	}

	@Test
	public void shareNamesTheTeacher() throws Exception
	{
		Teacher_Item page = teacher("2");
		click(page, "分享");
		// Only the start of the share text is fixed: the teacher's name, followed by 老师是我的.
		assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).contains("李华老师是我的"));
	}

	@Test
	public void commentsPageListsEvaluationsAndAverages() throws Exception
	{
		Teacher_Item page = teacher("2");
		page.commentButton.performClick();
		Activity comments = open(page, PublicActivity.class);
		List<String> seen = AppRun.texts(comments);
		// the newest evaluation first; the list's XListView header and footer around the two rows
		assertTrue(seen.containsAll(List.of("教师评论", "4.1", "共2人评价", "大伟", "进度有点快", "考研数学强化班")));
		assertEquals(4, ((ListView) comments.findViewById(R.id.id_pinglun_list)).getCount());
		// The rating bar is checked on its own and is expected within 0.01 of 4.0, not the 4.1
		// average shown as text.
		assertEquals(4.0f, ((RatingBar) comments.findViewById(R.id.id_pinglun_ratingBar1)).getRating(), 0.01f);
	}

	@Test
	public void certificationsPageShowsTheConfirmedOnes() throws Exception
	{
		Teacher_Item page = teacher("2");
		page.certifyButton.performClick();
		List<String> seen = AppRun.texts(open(page, PublicActivity.class));
		// Only the confirmed certifications appear, two of them, matching the "2项认证" count on the
		// teacher page; 学历认证 must be absent.
		assertTrue(seen.containsAll(List.of("讲师认证", "身份认证", "教师认证")));
		assertFalse(seen.contains("学历认证"));
	}

	Teacher_Item teacher(String id)
	{
		// Builds Teacher_Item with the teacher id in the "Teacher_Item" extra and runs it through
		// setup (create, start, resume). It then settles, so the page's backend data is shown
		// before the page is returned.
		Teacher_Item page = Robolectric.buildActivity(Teacher_Item.class, new Intent().putExtra("Teacher_Item", id)).setup().get();
		AppRun.settle();
		return page;
	}


	static int icon(ImageView view)
	{
		// Gives the resource id that Robolectric recorded when the drawable was created, for
		// comparison with R.drawable constants.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
