/*
 * Shows the startup images full screen in a gallery inside a dialog that cannot be cancelled, and
 * closes after the last image is tapped. OneShowItemClickListener reads images and dialog
 * directly, so dialog must be created in onCreate before any tap. finish, finishActivity and
 * onResume each pass 0,0 to overridePendingTransition, which turns off the transition animation.
 */
package com.lanbetra;

import android.app.Dialog;
import android.os.Bundle;

import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCActivityData;
import com.app.tool.MSCActivity;
import com.ixranor.view.MSCGallery;

/**
 * 全屏显示启动图片，点击最后一张后关闭
 * 
 */
public class OneShowActivity extends MSCActivity {
	Dialog dialog;
	/**
	 * The listener compares tapped positions with this array's length, so the last entry marks the
	 * closing image.
	 */
	int[] images = { R.drawable.qidongb, R.drawable.qidongc,
			R.drawable.qidongd };

	public OneShowActivity() {
		super(new MSCActivityData(false));
	}

	@Override
	public void finishActivity() {
		activity.overridePendingTransition(
				0,
				0);
		super.finishActivity();
	};

	@Override
	public void finish() {
		super.finish();
		activity.overridePendingTransition(
				0,
				0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msc_oneshowactivity);
		dialog = new Dialog(this, R.style.system_dialog_quanping);
		MSCGallery gallery = new MSCGallery(activity);
		gallery.setAdapter(new GalleryImageAdapter(this, activity));
		dialog.setContentView(gallery);
		dialog.show();
		helper.setDialogCancelable(false, dialog);
		gallery.setOnItemClickListener(new OneShowItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.overridePendingTransition(
				0,
				0);
	}

}
