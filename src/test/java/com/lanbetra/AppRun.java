package com.lanbetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.app.tool.AppUtils;
import com.app.tool.MSCApplication;
import com.app.tool.MSCTabActivity;
import com.ixranor.mode.MSCMode;
import com.ixranor.mode.User;

import net.tsz.afinal.FinalDb;

import backend.Backend;

/** Test helper: the backend stand-in on loopback, and waiting for the app's requests. */
public class AppRun
{
	public static Backend backend;

	/** Starts the backend on a free loopback port and points the app at it. */
	public static Backend startBackend() throws Exception
	{
		// the app's process-wide state starts afresh for each test, as in a new process
		MSCTabActivity.tabHost = null;
		AppUtils.currentUser = new User();
		MSCApplication.serviceInfo = null;
		backend = Backend.start(0);
		System.setProperty("yanse.server", backend.url());
		return backend;
	}

	/** Posts a form to the backend as the app does and gives the reply. */
	public static JSONObject post(String gma, String form) throws Exception
	{
		String[] part = gma.split("/");
		HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + "index.php?g=" + part[0] + "&m=" + part[1] + "&a=" + part[2]).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes("UTF-8"));
		return new JSONObject(new String(http.getInputStream().readAllBytes(), "UTF-8"));
	}

	/** Registers a user on the backend, with the code the server made for the phone. */
	public static void signUp(String phone, String password) throws Exception
	{
		post("app/login/sendCode", "phone=" + phone);
		String code = backend.store.find("codes", "phone", phone).optString("code");
		post("app/login/register", "username=" + phone + "&password=" + password + "&code=" + code);
	}

	/** Starts the app as a user does: the launcher with its tabs, the intro passed (the flag "999" stored). */
	public static ActivityController<TabMainActivity> launch()
	{
		MSCMode seen = new MSCMode();
		seen.id = "999";
		seen.info = "1";
		FinalDb.create(RuntimeEnvironment.getApplication()).save(seen);
		ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
		settle();
		return main;
	}

	/** Registers and logs a user in through the login screen of the launched app. */
	public static void logIn(String phone, String password) throws Exception
	{
		signUp(phone, password);
		if (MSCTabActivity.tabHost == null)
		{
			launch();
		}
		User_Loading loading = Robolectric.buildActivity(User_Loading.class).setup().get();
		loading.login(phone, password);
		settle();
	}

	/** Runs the main looper while the app's background requests come back. */
	public static void settle()
	{
		for (int i = 0; i < 15; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(40);
			} catch (InterruptedException e)
			{
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts a user sees on a view tree. */
	public static List<String> texts(View view)
	{
		List<String> out = new ArrayList<String>();
		if (!view.isShown())
		{
			return out;
		}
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
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	public static List<String> texts(Activity activity)
	{
		return texts(activity.getWindow().getDecorView());
	}
}
