/*
 * Handles taps on the add-image control by opening the owner's upload-task picker, unless the
 * image layout already has more than nine children.
 */
package com.lanbetra.yanse;

import android.view.View;

/**
 * 
 * 添加图片点击事件
 * 
 * 
 */
class AddImageClick implements View.OnClickListener {

	final Ti_HuiDa owner;

	AddImageClick(Ti_HuiDa owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.addImgLayout.getChildCount() > 9) {//超过9张照片，提示不在添加
			owner.helper.showMessage("最多能添加九张图片");
		} else {
			owner.uploadTask.showPicker();

		}

	}

}
