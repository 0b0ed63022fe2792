/*
 * Application class that records the current process name at startup and holds process-wide state.
 * That state is the screen and status bar sizes, which the activity bases fill and where 0 means
 * not measured yet, and serviceInfo, which TabConfigCallback fills.
 */
package com.app.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import com.easemob.chatuidemo.DemoApplication;
import com.ixranor.mode.MSCMode;

import java.util.List;

public class MSCApplication extends DemoApplication {
	public static String processName;
	public static MSCMode serviceInfo;
	public static boolean enabled = true;
	public static int windowWidth = 0;
	public static int windowHeight = 0;
	public static int statusBarHeight = 0;
	public String logTag = MSCApplication.class.getSimpleName();

	/**
	 * Scans the running app processes for the given pid; returns an empty string when none
	 * matches.
	 */
	private String findProcessName(int pid) {
		String processName = "";
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
			try {
				if (procInfo.pid == pid) {
					processName = procInfo.processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	@Override
	public void onCreate() {
		try {
			// Any failure in the lookup falls back to a fixed package name.
			processName = findProcessName(Binder.getCallingPid());
		} catch (Exception e) {
			processName = "com.lanbetra.yanse";
		}
		Log.d(logTag, "pagename:" + processName);		
		super.onCreate();
	}
}
