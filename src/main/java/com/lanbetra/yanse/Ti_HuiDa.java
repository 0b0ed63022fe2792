/*
 * Answers one question, which arrives as a TiMuMode argument. The answer text, an optional voice
 * recording and any added pictures are sent together in one addAnswer upload. uploadTask is built
 * in onCreate and also receives every activity result, so images picked on another screen reach
 * it.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbetra.yanse.mode.TiMuMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.ImageUploadTask;
import com.app.web.SelectedFormParam;
import com.voice.record.VoiceRecorder;

import net.tsz.afinal.annotation.view.ViewInject;

public class Ti_HuiDa extends MSCActivity {
	TiMuMode currentMode;

	@ViewInject(id = R.id.id_huida_cont)
	EditText contentEdit;

	@ViewInject(id = R.id.id_tiwen_addimg)
	ImageView addImgView;

	@ViewInject(id = R.id.id_huida_addimglayout)
	LinearLayout addImgLayout;

	ImageUploadTask uploadTask;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// uploadTask is set in onCreate, so it already exists when any result arrives here.
		uploadTask.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick_huida_luyin(View v) {
		// Records into the shared AppUtils.voiceFile with a limit of 20 and auto-stop. The submit
		// handler attaches that file only if it exists.
		VoiceRecorder recorder = new VoiceRecorder(v.getContext(), AppUtils.voiceFile);
		recorder.setMaxDuration(20);
		recorder.setAutoStop(true);
		recorder.start();
	}

	public void onClick_tihuida_queding(View v) {
		ApiRequest request = new ApiRequest("ask", "addAnswer");
		// askid comes from the question passed in, content is read from contentEdit, and asktype
		// is fixed at "0".
		request.addParams(new SelectedFormParam("askid", currentMode.getId()), new SelectedFormParam("content", contentEdit), new SelectedFormParam(
				"asktype", "0"));
		if (AppUtils.voiceFile.isFile()) {
			uploadTask.addFile(AppUtils.voiceFile);
		}
		uploadTask.setRequest(request);
		threadPool.execute(uploadTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ti_huida);
		applyTitleText("回答");
		currentMode = (TiMuMode) getSerializableArg(Ti_HuiDa.class);
		uploadTask = new AnswerUploadCallback(this, new ImageLoadedCallback(this));
		uploadTask.setImageType("pic[]");

		// Points the shared AppUtils.currentActivity at this screen.
		AppUtils.currentActivity = this;
		addImgView.setOnClickListener(new AddImageClick(this));

	}

}
