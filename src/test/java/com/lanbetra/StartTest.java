/*
 * Asserts the app's start. Each test gets a fresh backend and reset static state from @Before and
 * stops the backend in @After. The intro test builds the launcher directly, so no intro flag is
 * stored; the other two use AppRun.launch, which stores it first.
 */
package com.lanbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.app.tool.MSCApplication;
import com.app.tool.MSCTabActivity;
import com.ixranor.mode.MSCMode;
import com.ixranor.view.MSCGallery;
import com.lanbetra.yanse.Tab_Main;

import net.tsz.afinal.FinalDb;

/** The start: the launcher with its home tab, the first-run intro and the app config. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Before
	public void setUp() throws Exception
	{
		AppRun.startBackend();
	}

	@After
	public void tearDown()
	{
		AppRun.backend.stop();
	}

	@Test
	public void launcherShowsTheHomeTabWithTheServersContent() throws Exception
	{
		AppRun.launch();
		// The launcher is reached through the static tab host's context and cast to
		// TabMainActivity.
		TabMainActivity main = (TabMainActivity) MSCTabActivity.tabHost.getContext();
		// The home tab's activity is started by the framework TabHost that RealTabHost leaves in
		// place.
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Tab_Main);
		List<String> home = AppRun.texts(MSCTabActivity.tabHost.getCurrentView());
		// The expected name comes from the backend's first coursecates row, so the check follows
		// the seed data.
		assertTrue(home.toString(), home.contains(AppRun.backend.store.table("coursecates").get(0).optString("name")));
		assertTrue(home.toString(), home.contains("限时抢购"));
	}

	@Test
	public void introIsShownOnFreshStartUntilItsLastPictureIsTapped() throws Exception
	{
		ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(OneShowActivity.class.getName(), next.getComponent().getClassName());
		OneShowActivity intro = Robolectric.buildActivity(OneShowActivity.class, next).setup().get();
		AppRun.settle();
		MSCGallery gallery = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), MSCGallery.class);
		// A tap on the first picture does not close the intro.
		AppRun.tap(gallery);
		assertFalse(intro.isFinishing());

		AppRun.swipeLeft(gallery);
		AppRun.swipeLeft(gallery);
		// Two swipes from position 0 reach position 2, the picture this test treats as the last.
		assertEquals(2, gallery.getSelectedItemPosition());
		AppRun.tap(gallery);
		assertTrue(intro.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// This is the same row that AppRun.launch writes in advance.
		assertEquals("1", FinalDb.create(RuntimeEnvironment.getApplication()).findById("999", MSCMode.class).info);

		// the next start goes straight to the tabs
		main.pause().stop().destroy();
		TabMainActivity again = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		// With the flag stored, the new launcher starts nothing, so there is no next intent.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void configIsStoredInServiceInfo() throws Exception
	{
		AppRun.launch();
		// The config is fetched from the backend over HTTP. Its about, telephone and usesoft
		// fields must match serviceInfo's title, info and infoa.
		JSONObject config = AppRun.post("app/config/config", "").getJSONObject("result");
		assertEquals(config.getString("about"), MSCApplication.serviceInfo.title);
		assertEquals(config.getString("telephone"), MSCApplication.serviceInfo.info);
		assertEquals(config.getString("usesoft"), MSCApplication.serviceInfo.infoa);
	}
}
