/*
 * Two manual runs that print and save screens rather than assert. app walks a fresh start from the
 * launcher through the intro to the home tab and its scrolled list, and recorder opens
 * debug.MainActivity alone. app follows a device's order: the launcher is paused and stopped while
 * the intro it started runs, then restarted and resumed once the intro closes. Native graphics and
 * the 360×640 dp xhdpi qualifiers give the saved PNGs real pixels.
 */
package com.lanbetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.app.tool.MSCApplication;
import com.ixranor.view.MSCGallery;
import com.xlistview.XListView;

/**
 * The app's start (not part of the test run). mvn -B test -Dtest=Start#app starts the backend stand-in, launches
 * TabMainActivity as on a fresh install, shows the first-run intro, passes it as a user does and shows the home tab;
 * Start#recorder opens the recorder screen. Each prints what the screen shows and saves it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start
{
	/**
	 * No intro flag is saved here, unlike AppRun.launch, so the launcher starts OneShowActivity.
	 */
	@Test
	public void app() throws Exception
	{
		AppRun.startBackend();
		System.out.println("== backend at " + AppRun.backend.url());
		ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
		AppRun.settle();

		// a fresh start: the launcher opens the intro over its tabs
		main.pause().stop();
		ActivityController<OneShowActivity> intro = Robolectric.buildActivity(OneShowActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
		AppRun.settle();
		// The intro's pictures live in a dialog's window, so the search starts at the dialog's
		// decor view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		MSCGallery gallery = AppRun.find(dialog.getWindow().getDecorView(), MSCGallery.class);
		System.out.println("== intro (" + gallery.getCount() + " pictures, page " + (gallery.getSelectedItemPosition() + 1) + "): " + AppRun.texts(dialog.getWindow().getDecorView()));
		AppRun.savePng(dialog.getWindow().getDecorView(), new File("target/start-intro.png"));

		// the user swipes to the last picture and taps it: the flag "999" is saved and the intro closes
		while (gallery.getSelectedItemPosition() + 1 < gallery.getCount())
		{
			// Each swipe moves one page, so three pictures take two swipes, as StartTest asserts.
			AppRun.swipeLeft(gallery);
			System.out.println("== intro page " + (gallery.getSelectedItemPosition() + 1));
		}
		AppRun.tap(gallery);
		System.out.println("== intro closed: " + intro.get().isFinishing() + ", dialog showing: " + dialog.isShowing());
		intro.pause().stop().destroy();
		// Brought back to the front as after the intro finishes; two settles let chained requests
		// that start on resume come back.
		main.restart().resume();
		AppRun.settle();
		AppRun.settle();

		// serviceInfo is filled by the config request, and it is still null here if that request
		// has not returned.
		System.out.println("== config: about=" + MSCApplication.serviceInfo.title + " telephone=" + MSCApplication.serviceInfo.info + " usesoft=" + MSCApplication.serviceInfo.infoa);
		System.out.println("== home: " + AppRun.texts(main.get()));
		AppRun.savePng(main.get().getWindow().getDecorView(), new File("target/start-home.png"));

		// the user scrolls the home list down to the banner and the recommended teachers
		XListView list = AppRun.find(main.get().getWindow().getDecorView(), XListView.class);
		// Three quarters of the list's height brings rows below the first screen into view.
		list.scrollListBy(list.getHeight() * 3 / 4);
		AppRun.settle();
		System.out.println("== home, scrolled: " + AppRun.texts(main.get()));
		AppRun.savePng(main.get().getWindow().getDecorView(), new File("target/start-home-more.png"));
		// Stopped here because this class has no @After.
		AppRun.backend.stop();
	}

	@Test
	public void recorder() throws Exception
	{
		// Needs no backend; the recorder screen is built on its own.
		Activity recorder = Robolectric.buildActivity(debug.MainActivity.class).setup().get();
		AppRun.settle();
		System.out.println("== recorder: " + AppRun.texts(recorder));
		AppRun.savePng(recorder.getWindow().getDecorView(), new File("target/start-recorder.png"));
	}
}
