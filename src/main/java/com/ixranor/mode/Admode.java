/*
 * Holds one ad image entry: its image config, an optional view, text and an arbitrary payload.
 */
package com.ixranor.mode;

import android.view.View;

/**
 * 广告图数据结构
 * 
 */
public class Admode {
	public MSCImgUrl img;
	public View layout = null;
	public String info;
	public Object object;

	public Admode() {
	}

	public Admode(MSCImgUrl img) {
		this.img = img;
	}
}
