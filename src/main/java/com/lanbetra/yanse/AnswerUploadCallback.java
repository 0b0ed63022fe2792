/*
 * Handles the reply to uploading an answer with its images: after the base upload task handles the
 * result, it deletes the local voice file if one exists, reports success and closes the answer
 * screen; on error it reports the failure and leaves the screen open.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;
import com.app.web.BitmapCallback;
import com.app.web.ImageUploadTask;

import org.json.JSONException;

/**
 * 
 * 回答上传任务回调
 * 
 */
class AnswerUploadCallback extends ImageUploadTask {

	final Ti_HuiDa owner;

	AnswerUploadCallback(Ti_HuiDa owner, BitmapCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public void dispatchResult(MSCJSONObject jsonObject,
			MSCJSONArray jsonArray) throws JSONException {
		super.dispatchResult(jsonObject, jsonArray);
		if (AppUtils.voiceFile.isFile()) {//删除本地文件
			AppUtils.voiceFile.delete();
		}
		owner.helper.showMessage("回答成功");
		owner.finishActivity();

	}

	@Override
	public void onError(Exception error, MSCJSONObject info) {
		super.onError(error, info);
		owner.helper.showMessage("上传失败");
	}

}
