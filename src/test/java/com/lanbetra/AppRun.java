/*
 * Drives the app under Robolectric against a local backend. startBackend resets the app's static
 * state, starts the backend and publishes its URL in the yanse.server system property, and post,
 * signUp, launch and logIn all build on it. settle is the shared wait: it pumps the main looper
 * and moves the clock on until the pool threads making requests fall quiet, and click, open,
 * swipeLeft and tap end with it. texts and the two find overloads walk a view tree depth first,
 * and press climbs from a found text to a clickable ancestor. The static backend field ties the
 * calls together, so startBackend must run before any of them.
 */
package com.lanbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.app.tool.AppUtils;
import com.app.tool.MSCApplication;
import com.app.tool.MSCTabActivity;
import com.ixranor.adapter.AdGalleryAdapter;
import com.ixranor.mode.MSCMode;
import com.ixranor.mode.User;

import net.tsz.afinal.FinalDb;

import backend.Backend;

/** Test helper: the backend stand-in on loopback, and waiting for the app's requests. */
public class AppRun
{
	/**
	 * Set by startBackend and read by post, signUp and the tests; it stays null until the first
	 * start, so those calls need startBackend first.
	 */
	public static Backend backend;

	/** Starts the backend on a free loopback port and points the app at it. */
	public static Backend startBackend() throws Exception
	{
		// the app's process-wide state starts afresh for each test, as in a new process
		MSCTabActivity.tabHost = null;
		// A new User replaces whatever a previous test left in the static field.
		AppUtils.currentUser = new User();
		MSCApplication.serviceInfo = null;
		// The ads' auto-scroll thread (one a process, never ending) would fling the galleries of later tests, and a
		// fling never ends on Robolectric's still clock: tests keep it unstarted.
		Field scrollThread = AdGalleryAdapter.class.getDeclaredField("scrollThread");
		scrollThread.setAccessible(true);
		scrollThread.set(null, new Thread());
		// Port 0 lets the system choose a free port, and url() then gives the address in use.
		backend = Backend.start(0);
		// post and the tests append paths straight to url(), such as index.php or page/ad2.
		System.setProperty("yanse.server", backend.url());
		return backend;
	}

	/** Posts a form to the backend as the app does and gives the reply. */
	public static JSONObject post(String gma, String form) throws Exception
	{
		// gma is a slash-separated triple: app/login/register becomes g=app, m=login, a=register
		// in the query. Fewer than three parts throws ArrayIndexOutOfBoundsException.
		String[] part = gma.split("/");
		HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + "index.php?g=" + part[0] + "&m=" + part[1] + "&a=" + part[2]).openConnection();
		// Writing the body after setDoOutput makes the request a POST; the form is sent as given,
		// so callers must encode its values.
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes("UTF-8"));
		// Reads the whole reply and parses it as one JSON object; an error status makes
		// getInputStream throw an IOException.
		return new JSONObject(new String(http.getInputStream().readAllBytes(), "UTF-8"));
	}

	/** Registers a user on the backend, with the code the server made for the phone. */
	public static void signUp(String phone, String password) throws Exception
	{
		post("app/login/sendCode", "phone=" + phone);
		// The code is read from the backend's codes table, matched on phone, so no message has to
		// arrive.
		String code = backend.store.find("codes", "phone", phone).optString("code");
		post("app/login/register", "username=" + phone + "&password=" + password + "&code=" + code);
	}

	/** Starts the app as a user does: the launcher with its tabs, the intro passed (the flag "999" stored). */
	public static ActivityController<TabMainActivity> launch()
	{
		// The row with id 999 and info 1 is saved before the launcher is built, so it finds the
		// intro already seen and opens its tabs instead of OneShowActivity; StartTest covers both
		// cases.
		MSCMode seen = new MSCMode();
		seen.id = "999";
		seen.info = "1";
		FinalDb.create(RuntimeEnvironment.getApplication()).save(seen);
		// setup() runs create, start, postCreate, resume and visible; settle then lets the home
		// tab's requests finish.
		ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
		settle();
		return main;
	}

	/** Registers and logs a user in through the login screen of the launched app. */
	public static void logIn(String phone, String password) throws Exception
	{
		signUp(phone, password);
		// Launches only when no tab host exists yet, so a test that already launched keeps its
		// activities; startBackend sets the field to null for each test.
		if (MSCTabActivity.tabHost == null)
		{
			launch();
		}
		User_Loading loading = Robolectric.buildActivity(User_Loading.class).setup().get();
		// Calls login with the credentials directly rather than typing into fields; settle waits
		// for its request.
		loading.login(phone, password);
		settle();
	}

	/**
	 * Runs the main looper while the app's background requests come back. The main thread's clock moves on with the
	 * time waited, so animations run to their end: a Gallery's scroll (the home banner scrolls itself every 3.3 s)
	 * reposts itself at once until its time is up, which idle() on a still clock would repeat for ever. After 0.6 s it
	 * goes on, for at most 5 s more, while a pool thread is still at work or has left tasks for the main thread.
	 */
	public static void settle()
	{
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// 140 rounds of 40 ms cap the wait at about 5.6 s of both real and clock time. The first
		// 15 rounds (0.6 s) always run, so a request that has only just started has time to show
		// as a busy pool thread.
		for (int i = 0; i < 140; i++)
		{
			runDue(looper);
			if (i >= 15 && !poolBusy() && looper.isIdle())
			{
				return;
			}
			try
			{
				// The real sleep gives background threads time to work, and the clock is then
				// moved by the same 40 ms so that delayed posts and animations come due.
				Thread.sleep(40);
			} catch (InterruptedException e)
			{
				// An interrupt ends the wait early without running further tasks.
				return;
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(40));
		}
		// A last drain after the cap, so tasks posted in the final round still run even though the
		// wait gives up.
		runDue(looper);
	}

	/** Whether a thread of an executor (the app's requests, the backend's calls) is running or waiting for a lock. */
	static boolean poolBusy()
	{
		// Finds executor threads by the pool-N-thread-M names of Executors' default thread
		// factory. A thread in WAITING or TIMED_WAITING, as when parked on an empty queue, counts
		// as idle, and threads named otherwise are never seen.
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			Thread.State state = thread.getState();
			if (thread.getName().startsWith("pool-") && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED))
			{
				return true;
			}
		}
		return false;
	}

	/** Runs the tasks that are due, as idle() does, but at most 500 of them. */
	static void runDue(ShadowLooper looper)
	{
		// The 500-task cap stops a task that reposts itself at once from looping for ever on a
		// still clock; leftover tasks run in settle's next round.
		for (int n = 0; n < 500 && !looper.isIdle(); n++)
		{
			looper.runOneTask();
		}
	}

	/** The texts a user sees on a view tree. */
	public static List<String> texts(View view)
	{
		List<String> out = new ArrayList<String>();
		// isShown is false if the view or any ancestor is not visible, or it is not attached, so
		// the whole subtree is then skipped.
		if (!view.isShown())
		{
			return out;
		}
		// Empty texts are skipped; the order is depth first, each parent before its children in
		// child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** Draws a view tree into a PNG. */
	public static void savePng(View view, File file) throws Exception
	{
		// At least 1×1, because createBitmap throws on a zero size, as for a view that has not
		// been laid out yet.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		// Creates target/ and any other missing parent directories.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Collects from the activity's decor view only, so a dialog in its own window needs its own
	 * decor view, as Start does.
	 */
	public static List<String> texts(Activity activity)
	{
		return texts(activity.getWindow().getDecorView());
	}

	/** Opens the screen the activity started last, checking its class. */
	public static <T extends Activity> T open(Activity from, Class<T> type)
	{
		// getNextStartedActivity consumes the oldest started intent not yet taken, so each call
		// moves one along; if nothing was started, the null intent throws before the assert.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The screen is built from that same intent so its extras reach it.
		T next = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return next;
	}

	/** Taps the view showing that text, or its nearest parent that takes clicks, and waits for what follows. */
	public static void click(View root, String text)
	{
		press(root, text);
		settle();
	}

	/** Taps the view showing that text, or its nearest parent that takes clicks, without waiting. */
	public static void press(View root, String text)
	{
		View view = find(root, text);
		assertNotNull(text, view);
		// Climbs while the view has no listener and is not clickable, stopping at the root, whose
		// parent is not a View. For example, a TextView inside a clickable row hands the click to
		// the row.
		while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View)
		{
			view = (View) view.getParent();
		}
		// performClick returns false when no listener ran, and that fails with the text as the
		// message.
		assertTrue(text, view.performClick());
	}

	/**
	 * Searches the decor view, so text in a dialog's separate window is not found here.
	 */
	public static void click(Activity activity, String text)
	{
		click(activity.getWindow().getDecorView(), text);
	}

	/** The first view of a tree showing that text, or null. */
	public static View find(View view, String text)
	{
		// Compares the whole text exactly, so a partial match is not found; unlike texts, hidden
		// views are searched too.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
		{
			return view;
		}
		// The instanceof check in the loop condition ends the loop at once for a leaf view.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** The first view of the class in a view tree, or null. */
	public static <T extends View> T find(View view, Class<T> type)
	{
		// A subclass matches too, and the root itself is tried before its children.
		if (type.isInstance(view))
		{
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** A finger drawn from right to left across the view (to the next page of a gallery). */
	public static void swipeLeft(View view)
	{
		// Down at 80% of the width, four moves of 15% each at 10 ms steps (65, 50, 35, 20%), then
		// up at 20% at 50 ms. On a 720 px view that drags from 576 to 144 px.
		float y = view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
		for (int i = 1; i <= 4; i++)
		{
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() * (0.8f - i * 0.15f), y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, view.getWidth() * 0.2f, y, 0));
		settle();
	}

	/** A finger put down and lifted in the middle of the view. */
	public static void tap(View view)
	{
		// Down and up at the centre 50 ms apart, with no move between them.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
		settle();
	}
}
