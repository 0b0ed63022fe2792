// Stand-in for the swipemenulistview library (com.baoyz.swipemenulistview): no package registry
// serves it, so this small replacement is written from the app's calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

/**
 * 菜单项：标题、背景、宽度、标题字号与颜色
 */
public class SwipeMenuItem {
	String title;
	int background;
	int width;
	int titleSize = 16;
	int titleColor = Color.BLACK;

	public SwipeMenuItem(Context context) {
	}

	/** 背景（颜色或图片的资源id） */
	public void setBackground(int background) {
		this.background = background;
	}

	/** 宽度（像素） */
	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 标题字号（sp） */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	/** 标题颜色 */
	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}
}
