/*
 * Bundles per-activity view helpers (an image loader, a layout inflater and a ViewTool), each
 * created once from the given MSCActivity so that views built for it can share them.
 */
package com.ixranor.view2;

import android.view.LayoutInflater;

import com.app.tool.MSCActivity;
import com.app.tool.ViewTool;

import net.tsz.afinal.FinalBitmap;

public class ActivityViews
{
	public FinalBitmap    imageLoader;
	public LayoutInflater inflater;
	public MSCActivity    activity;
	public ViewTool       tools;

	public ActivityViews(MSCActivity activity)
	{
		this.imageLoader = FinalBitmap.create(activity);
		this.activity = activity;
		this.tools = new ViewTool(activity);
		this.inflater = LayoutInflater.from(activity);
	}
}
