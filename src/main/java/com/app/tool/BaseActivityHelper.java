/*
 * Bundles what a helper tied to one Activity uses: a ViewTool, a cached thread pool and a
 * LayoutInflater, all built in the constructor from the given activity. findView looks up views in
 * that activity.
 */
package com.app.tool;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract  class BaseActivityHelper {
	public ViewTool helper;
	public ExecutorService threadPool;
	public Activity  activity;
	public LayoutInflater inflater;
	
	public BaseActivityHelper(Activity activity){
		this.activity = activity;
		helper = new ViewTool(this.activity);
		threadPool = Executors.newCachedThreadPool();
		
		/** 通过LayoutInflater的inflate(int resource，ViewGroup root)方法可获得某个XML文件描述的视图组  */
		inflater = LayoutInflater.from(this.activity);
	}
	
	public View findView(int id){
		return activity.findViewById(id);
	}
}
