/*
 * Opens the system gallery picker on click; the chosen image returns to the activity's result
 * handler under the request code held by the shared ImageUploadTask.
 */
package com.app.web;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.app.tool.AppUtils;

class GalleryClickListener implements View.OnClickListener {
	final ImageUploadTask task;

	GalleryClickListener(ImageUploadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// The picked image comes back as the data uri, which ImageUploadTask crops and adds.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		AppUtils.getActivity().startActivityForResult(intent, task.pickRequestCode);
	}
}
