/*
 * Drives an ad carousel: each ad supplies its own prebuilt view, and a row of dots in the activity
 * mirrors the gallery's selection through a DotSelectionListener. setAutoScroll starts an
 * AutoScrollTask whose background loop posts messages to a GalleryScrollHandler, which moves the
 * gallery. Those helpers read this adapter's running flag, intervalMs and dot arrays directly.
 */
package com.ixranor.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbetra.yanse.R;
import com.ixranor.mode.Admode;
import com.ixranor.view.MSCGallery;

/**
 * 广告卡轮播器
 */
public class AdGalleryAdapter extends BaseActivityAdapter {
	/** 广告模型列表 */
	Admode items[];
	/** Gallery指示小点-Dot */
	ImageView dots[];
	/** 绑定的画廊 */
	MSCGallery gallery;
	/** 自动滚动的延时 */
	public long intervalMs = 3300;
	/** 滚动任务 */
	public AutoScrollTask scrollTask;
	/** 滚动线程 */
	static Thread scrollThread;
	/** 异步滚动处理器 */
	Handler scrollHandler = new GalleryScrollHandler(this);
	/** 是否正在滚动 */
	boolean running;
	/** 指示图片列表 */
	int[] dotDrawables = { R.drawable.inactive, R.drawable.active };

	public Admode getAd(int position) {
		return items[position];
	}

	/**
	 * The gallery's context must be an Activity, and gallery.dotsLayoutId is used as the view id
	 * of the LinearLayout that holds the dots.
	 */
	public AdGalleryAdapter(MSCGallery gallery, Admode items[]) {
		super((Activity) gallery.getContext());
		
		this.items = items;
		// The dots container is found in the activity by id and emptied first, so a second adapter
		// for the same gallery replaces the old dots instead of adding to them.
		LinearLayout parentDot = (LinearLayout) activity.findViewById(gallery.dotsLayoutId);
		parentDot.removeAllViews();
		if(items.length <= 1){
			parentDot.setVisibility(View.GONE);
		}
		// There is one dot per ad, each 20 dp wide and starting with the inactive drawable.
		this.dots = new ImageView[items.length];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(activity);
			dots[i].setImageResource(dotDrawables[0]);
			dots[i].setLayoutParams(new LinearLayout.LayoutParams(helper.dpToPx(20.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
			parentDot.addView(dots[i]);
		}
		if(dots.length == 1){
			dots[0].setVisibility(View.INVISIBLE);
		}

		this.gallery = gallery;
		gallery.setOnItemSelectedListener(new DotSelectionListener(this));
	}
	
	/**
	 * Each call replaces scrollTask. Passing false clears the flag the loop checks, so the loop
	 * exits after its current sleep.
	 */
	public void setAutoScroll(boolean running) {
		this.running = running;
		scrollTask = new AutoScrollTask(this);
		if (this.running) {
			scrollTask.start();
		}
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return getAd(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the ad's own layout and ignores convertView, so no row view is inflated here.
		return getAd(position).layout;
	}

}
