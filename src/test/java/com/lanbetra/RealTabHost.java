/*
 * Three Robolectric shadows registered together. Two are empty, so the framework's own TabHost and
 * TabSpec code runs unchanged. The third answers a single static query on a class outside the
 * public SDK.
 */
package com.lanbetra;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host glue for Robolectric (not app code). Robolectric 4.18.1's own ShadowTabHost and ShadowTabSpec replace TabHost
 * with a recorder: addTab only keeps the spec, setContent(Intent) only keeps the intent and setCurrentTab only calls
 * the listener, so no tab content is ever made and a TabActivity shows a blank screen (it has no LocalActivityManager
 * shadow either; ShadowTabActivity/ShadowActivityGroup only hand out a TabHost and a current activity). These shadows
 * implement nothing, so the framework's own TabHost runs as on a device: the current tab's intent is started by the
 * TabActivity's LocalActivityManager through ActivityThread.startActivityNow, and its window is put into the tab
 * content. Registered for every test in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup
{
	/**
	 * Empty like its outer class, so every TabSpec method, including setContent(Intent), runs the
	 * framework's code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec
	{
	}

	/** ActivityThread asks this with its system context, which Robolectric's ActivityThread lacks. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox
	{
		/**
		 * isInAndroidSdk is false because the class is hidden, so Robolectric resolves it by name.
		 * Always returning false makes every intent count as an ordinary activity intent, so the
		 * check never needs the system context.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent)
		{
			return false;
		}
	}
}
