package com.lanbetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Gallery;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (not part of the test run): mvn -B test -Dtest=Start#app starts the backend stand-in, launches
 * TabMainActivity, prints what the screen shows and saves it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void app() throws Exception
	{
		AppRun.startBackend();
		ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
		AppRun.settle();
		Activity intro = Robolectric.buildActivity(OneShowActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
		AppRun.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("== intro: " + AppRun.texts(dialog.getWindow().getDecorView()));
		AppRun.savePng(dialog.getWindow().getDecorView(), new File("target/start-intro.png"));
		System.out.println("== home: " + AppRun.texts(main.get()));
		AppRun.savePng(main.get().getWindow().getDecorView(), new File("target/start-home.png"));
		AppRun.backend.stop();
	}
}
