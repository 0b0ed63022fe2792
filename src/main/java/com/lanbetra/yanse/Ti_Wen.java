/*
 * Turns the subject picker it extends into a question form. The parent's onCreate sets the shared
 * layout and starts loading subjects; this class then shows the question bar, hides the picker's
 * OK bar and sets the title. On submit, the selected subject and category, the question text and
 * the coin amount go into one addAsk request. uploader sends that request on AppUtils.executor,
 * together with any picked images and the recorded voice file.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.web.ApiRequest;
import com.app.web.ImageUploadTask;
import com.app.web.SelectedFormParam;
import com.voice.record.VoiceRecorder;

import net.tsz.afinal.annotation.view.ViewInject;

public class Ti_Wen extends Ti_SetKmTx {

	@ViewInject(id = R.id.id_tiwen_addimg)
	ImageView addImgView;

	ImageUploadTask uploader;

	@ViewInject(id = R.id.id_tiwen_addimglayout)
	LinearLayout addImgLayout;

	@ViewInject(id = R.id.id_tiwen_addinfo)
	EditText questionEdit;

	@ViewInject(id = R.id.id_tiwen_editjinbi)
	EditText coinEdit;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to uploader, which is created in onCreate.
		uploader.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick_tiwen_luyin(View v) {
		VoiceRecorder recorder = new VoiceRecorder(v.getContext(), AppUtils.voiceFile);
		recorder.setMaxDuration(20);
		recorder.setAutoStop(true);
		recorder.start();
	}

	public void onClick_tiwen_ok(View v) {

		ApiRequest request = new ApiRequest("ask", "addAsk");
		// A missing subject or category (not loaded yet, or none) is replaced by an empty id, so
		// "courseid" and "cateid" are still sent and the server refuses a question without a subject.
		MSCMode subject = (MSCMode) subjectGrid.getItemAtPosition(subjectIndex);
		if (subject == null) {
			subject = new MSCMode();
			subject.setId("");
		}
		MSCMode type = (MSCMode) categoryGrid.getItemAtPosition(categoryIndex);
		if (type == null) {
			type = new MSCMode();
			type.setId("");
		}
		request.addParams(new SelectedFormParam("courseid", subject.getId()), new SelectedFormParam("cateid", type.getId()), new SelectedFormParam(
				"content", questionEdit), new SelectedFormParam("coin", coinEdit));

		uploader.setRequest(request);
		// The voice file recorded by onClick_tiwen_luyin is attached only when it exists as a
		// file.
		if (AppUtils.voiceFile.isFile()) {
			uploader.addFile(AppUtils.voiceFile);
		}
		AppUtils.executor.execute(uploader);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parent's onCreate must run first: it calls setContentView and hides
		// id_tiwen_bomlayout, which the lines below then show again.
		super.onCreate(savedInstanceState);
		data.isshowtitle = true;
		this.showCategory = true;
		applyTitleText("提问");
		this.findViewById(R.id.msc_title_layout).setVisibility(View.VISIBLE);
		this.findViewById(R.id.id_tiwen_bomlayout).setVisibility(View.VISIBLE);
		this.findViewById(R.id.id_setkt_bomlayout).setVisibility(View.GONE);

		uploader = new QuestionSubmitCallback(this, new PhotoAddCallback(this));
		// Uses the same image type, "pic[]", as Ti_HuiDa.
		uploader.setImageType("pic[]");
		AppUtils.currentActivity = this;
		addImgView.setOnClickListener(new AddPhotoClickListener(this));
		findViewById(R.id.id_tiwen_xianshi).setVisibility(View.VISIBLE);
	}

}
