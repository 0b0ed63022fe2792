/*
 * Launches the camera when the picker's camera option is clicked and tells it to write the photo
 * to a PNG in AppUtils.cacheDir. The file's uri goes into task.cacheUri, which the capture result
 * falls back on.
 */
package com.app.web;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.app.tool.AppUtils;

import java.io.File;
import java.util.Random;

class CameraClickListener implements View.OnClickListener {
	final ImageUploadTask task;

	CameraClickListener(ImageUploadTask task) {
		this.task = task;
	 
	}

	@Override
	public void onClick(View v) {
		Random random = new Random();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The file is named by a random number below 100000000; a repeated number reuses the
		// earlier file.
		int nextRandom = random.nextInt(100000000);
		String imgpath = AppUtils.cacheDir + nextRandom + ".png";
		File file = new File(imgpath);
		task.cacheUri = Uri.fromFile(file);
		AppUtils.logDebug("图片地址:"+nextRandom);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, task.cacheUri); 
		AppUtils.getActivity().startActivityForResult(intent, task.captureRequestCode);
	}
}
