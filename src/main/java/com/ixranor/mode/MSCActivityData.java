/*
 * Carries an activity's window settings: title text, window style, display type, enter animation
 * and whether a title bar shows. The constructors decide the title, and the no-argument form takes
 * the app name from AppUtils.
 */
package com.ixranor.mode;

import com.app.tool.AppUtils;

public class MSCActivityData extends MSCMode {
	private static final long serialVersionUID = -1139346863788751061L;
	public boolean isshowtitle;
	public String 标题;
	public int 窗口样式;
	public int showtype;
	/** 当前activity动画效果 */
	public int myactivityanim = 0;

	public MSCActivityData() {
		super();
		标题 = AppUtils.getAppName();
		isshowtitle = true;
	}

	/**
	 * The showtitle argument is not read: this form always hides the title and leaves 标题 null.
	 */
	public MSCActivityData(boolean showtitle) {
		super();
		isshowtitle = false;
	}

	public MSCActivityData(int 窗口样式, String 标题) {
		super();
		this.窗口样式 = 窗口样式;
		this.标题 = 标题;
		isshowtitle = true;
	}

	public MSCActivityData(String 标题) {
		super();
		this.标题 = 标题;
		isshowtitle = true;
	}
}
