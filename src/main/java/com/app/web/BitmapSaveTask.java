/*
 * Compresses one bitmap to a file on an executor thread and appends it to the task's imageFiles.
 * While it runs, uploadReady is false, so ImageUploadTask.run refuses to upload.
 */
package com.app.web;

import android.graphics.Bitmap;

import com.app.tool.AppUtils;

import java.io.File;

class BitmapSaveTask implements Runnable {
	private final Bitmap bitmap;
	final ImageUploadTask task;
	
	BitmapSaveTask(ImageUploadTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		task.uploadReady = false;
		File file;
		try {
			file = AppUtils.compressToFile(this.bitmap, 512d);
			task.imageFiles.add(file);
			for (int i = 0; i < task.imageFiles.size(); i++) {
				AppUtils.logDebug(((File) task.imageFiles.get(i)).getAbsoluteFile().toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reset even when compression threw, so a failed bitmap never blocks uploads.
		task.uploadReady = true;
	}
}
