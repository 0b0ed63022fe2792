/*
 * Tests ApiRequest.submit with the Shown task, which records the first ad title of every reply
 * passed to dispatchResult and the JSON handed to onError. Each test starts AppRun's backend and a
 * User_JianYi screen, and tearDown stops the backend. The caching tests first run cacheAds so that
 * a reply is stored in FinalDb under the request's cache key. They then rename the first ad in the
 * backend's store, so a network reply can be told apart from the cached one by its title. The last
 * tests check logout on code 2, the server's failure message and the no-network toast.
 */
package com.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.app.tool.AppUtils;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.lanbetra.AppRun;
import com.lanbetra.User_Loading;
import com.lanbetra.yanse.User_JianYi;

import net.tsz.afinal.FinalDb;

/** The request library's rules (ApiRequest.submit -> NetTask), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest
{
	/**
	 * Gives a context for FinalDb and the connectivity service; the code-2 test rebuilds it after
	 * logging in.
	 */
	Activity screen;
	/**
	 * The first ad's title as served before any test renames it, and so the title a cached reply
	 * must show.
	 */
	String firstAd;

	/** A caller: keeps the first ad's title of each reply shown, and the failed reply. */
	static class Shown extends NetTask
	{
		final List<String> titles = new ArrayList<String>();
		MSCJSONObject failed;

		@Override
		public void dispatchResult(MSCJSONObject json, MSCJSONArray array)
		{
			// Only row 0 is read, so each reply must carry at least one ad. The tests count
			// showings by how many titles were added.
			titles.add(array.optJSONObject(0).optString("title"));
		}

		@Override
		public void onError(Exception e, MSCJSONObject json)
		{
			failed = json;
		}
	}

	@Before
	public void setUp() throws Exception
	{
		AppRun.startBackend();
		screen = Robolectric.buildActivity(User_JianYi.class).setup().get();
		firstAd = AppRun.backend.store.table("ads").get(0).optString("title");
	}

	@After
	public void tearDown()
	{
		AppRun.backend.stop();
	}

	/**
	 * Returns after AppRun.settle, so the asserts see whatever was dispatched by then.
	 */
	static Shown submit(ApiRequest request)
	{
		Shown task = new Shown();
		request.submit(task);
		AppRun.settle();
		return task;
	}

	/**
	 * Submits while the server is held (its store locked) until the cached reply is shown, as on a device where the
	 * screen is quicker than the network; then lets the server answer.
	 */
	static Shown submitHeld(ApiRequest request) throws Exception
	{
		Shown task = new Shown();
		// While this monitor is held the server cannot answer. The loop idles the main looper up
		// to 100 times, 20 ms apart (about two seconds), and stops as soon as the cached reply has
		// added a title.
		synchronized (AppRun.backend.store)
		{
			request.submit(task);
			for (int i = 0; i < 100 && task.titles.isEmpty(); i++)
			{
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		}
		AppRun.settle();
		return task;
	}

	/** The home ads, fetched once so that their reply is cached; gives the cached row. */
	static MSCMode cacheAds() throws Exception
	{
		ApiRequest request = new ApiRequest("article", "homeAd");
		submit(request);
		MSCMode cached = null;
		// The row is polled for, up to 100 tries 20 ms apart, instead of being read once. If none
		// appears the method returns null, and the caller's use of info then fails.
		for (int i = 0; i < 100 && cached == null; i++)
		{
			Thread.sleep(20);
			cached = FinalDb.create(RuntimeEnvironment.getApplication()).findById(request.getCacheKey(), MSCMode.class);
		}
		return cached;
	}

	@Test
	public void replyIsCachedShownFirstAndReplacedByANewerOne() throws Exception
	{
		// The stored row's info must hold the title as served before the rename.
		assertTrue(cacheAds().info.contains(firstAd));
		// an admin renames the first ad
		AppRun.backend.store.table("ads").get(0).put("title", "新春特惠班");
		// Two dispatches in this order: the cached title, then the renamed one from the network.
		assertEquals(Arrays.asList(firstAd, "新春特惠班"), submitHeld(new ApiRequest("article", "homeAd")).titles);
	}

	@Test
	public void newerReplyWaitingBesideTheCachedOneIsShownAfterIt() throws Exception
	{
		cacheAds();
		AppRun.backend.store.table("ads").get(0).put("title", "新春特惠班");
		CountDownLatch fetched = new CountDownLatch(1);
		// Its run is overridden only to count down the latch once the task's own run has returned.
		Shown task = new Shown()
		{
			@Override
			public void run()
			{
				super.run();
				fetched.countDown();
			}
		};
		// the main thread is busy until both replies are waiting for it
		new ApiRequest("article", "homeAd").submit(task);
		// Waits up to 10 s without running the main looper, so nothing is dispatched while the
		// fetch finishes. Settle then delivers both queued replies, and the cached one must still
		// come first.
		assertTrue(fetched.await(10, TimeUnit.SECONDS));
		AppRun.settle();
		assertEquals(Arrays.asList(firstAd, "新春特惠班"), task.titles);
	}

	@Test
	public void identicalNetworkReplyIsNotShownAgain() throws Exception
	{
		cacheAds();
		// With no rename the network reply equals the cached one, so only one title is shown.
		assertEquals(Arrays.asList(firstAd), submitHeld(new ApiRequest("article", "homeAd")).titles);
	}

	@Test
	public void markNoCacheSkipsTheCache() throws Exception
	{
		cacheAds();
		AppRun.backend.store.table("ads").get(0).put("title", "新春特惠班");
		ApiRequest request = new ApiRequest("article", "homeAd");
		// The cache is skipped both ways: only the new title is shown, and the stored row keeps
		// the old title and not the new one.
		request.markNoCache();
		assertEquals(Arrays.asList("新春特惠班"), submit(request).titles);
		MSCMode cached = FinalDb.create(screen).findById(request.getCacheKey(), MSCMode.class);
		assertTrue(cached.info.contains(firstAd));
		assertFalse(cached.info.contains("新春特惠班"));
	}

	@Test
	public void code2OpensTheLoginScreenAndLogsTheUserOut() throws Exception
	{
		AppRun.logIn("13700000002", "abc123");
		assertTrue(AppUtils.currentUser.islogin());
		// the server's session of the user ends
		AppRun.backend.store.user("token", AppUtils.currentUser.getAuth_token()).put("token", "");
		// A new screen is built after the login, and its started activities are drained, so the
		// next one seen comes from this request.
		screen = Robolectric.buildActivity(User_JianYi.class).setup().get();
		while (shadowOf(screen).getNextStartedActivity() != null)
		{
		}
		submit(new ApiRequest("user", "getUserInfor"));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(User_Loading.class.getName(), next.getComponent().getClassName());
		// The logged-out state is checked only after User_Loading has been built from that intent.
		Robolectric.buildActivity(User_Loading.class, next).setup();
		assertFalse(AppUtils.currentUser.islogin());
	}

	@Test
	public void failureShowsTheServersMessage()
	{
		ApiRequest request = new ApiRequest("login");
		request.addParams(new SelectedFormParam("username", "13700000003"), new SelectedFormParam("password", "wrong1"));
		Shown task = submit(request);
		// The toast shows the server's own message for the rejected login. The task gets the
		// failed JSON and no dispatch.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNotNull(task.failed);
		assertTrue(task.titles.isEmpty());
	}

	@Test
	public void noNetworkShowsUnstableNetwork()
	{
		// With no active network, the toast shows the fixed unstable-network text and no reply is
		// dispatched.
		shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Shown task = submit(new ApiRequest("article", "homeAd"));
		assertEquals("网络不稳定", ShadowToast.getTextOfLatestToast());
		assertTrue(task.titles.isEmpty());
	}
}
