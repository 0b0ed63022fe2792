/*
 * Base for adapters tied to one Activity. The constructor derives a layout inflater, an Afinal
 * bitmap loader and a ViewTool helper from it, and subclasses use these public fields directly.
 */
package com.ixranor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.app.tool.ViewTool;

import net.tsz.afinal.FinalBitmap;

/**
 * 基础的BaseAdapter，方便取出Activity、ViewInflater
 */
public abstract class BaseActivityAdapter extends BaseAdapter {
	/** 当前Activity的布局构建器 */
	public LayoutInflater layoutInflater;
	/** 当前使用的Activity对象 */
	public Activity activity;
	/** Afinal的图片加载 */
	public FinalBitmap bitmapLoader;
	public ViewTool helper;

	public BaseActivityAdapter(Activity activity) {
		this.activity = activity;
		this.layoutInflater = LayoutInflater.from(activity);
		this.bitmapLoader = FinalBitmap.create(activity);
		this.helper = new ViewTool(activity);
	}
}
