// Stand-in for afinal's BitmapDisplayConfig (net.tsz.afinal): no package registry serves afinal, so
// this small replacement is written from the app's calls (MSCImgUrl extends it).
package net.tsz.afinal.bitmap.core;

import android.view.animation.Animation;

/**
 * FinalBitmap.display(View, BitmapDisplayConfig)的配置：toString()为图片地址，宽高用于缩小采样，动画在显示后播放
 */
public class BitmapDisplayConfig {
	private int bitmapWidth;
	private int bitmapHeight;
	private Animation animation;
	/** Kept as given; this stand-in has no built-in animation kinds. */
	private int animationType;

	public BitmapDisplayConfig() {
	}

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}

	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	/**
	 * The value is never read, so afinal's fade-in type has no effect here.
	 */
	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}
}
