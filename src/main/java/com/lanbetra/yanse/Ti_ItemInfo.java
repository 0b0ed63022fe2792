/*
 * Shows one question, its answers and an answer button. The TiMuMode argument fills a
 * QuestionItemView at the top. An answerList request for its id loads the answers into the
 * XListView through AnswerListAdapter.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanbetra.yanse.mode.TiMuMode;
import com.lanbetra.yanse.question.QuestionItemView;
import com.ixranor.adapter.PagedModeAdapter;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class Ti_ItemInfo extends MSCActivity {
	@ViewInject(id = R.id.id_tiiteminfo_listview)
	XListView listView;

	@ViewInject(id = R.id.id_tiiteminfo_huida)
	Button answerButton;

	TiMuMode currentMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ti_iteminfo);
		applyTitleText("详情");
		currentMode = (TiMuMode) getSerializableArg(Ti_ItemInfo.class);
		
		LinearLayout topView = (LinearLayout) findViewById(R.id.id_iteminfo_layout);
		QuestionItemView questionView = new QuestionItemView(activity);
		questionView.bindViews(topView);
		questionView.showQuestion(currentMode);
		// The answer button is hidden when the question is already answered, or when the logged-in
		// user's id matches the asker's id, compared ignoring case.
		if (currentMode.isjieda || AppUtils.currentUser.getUser_id().equalsIgnoreCase(currentMode.getUserid())) {
			answerButton.setVisibility(View.GONE);
		}
		PagedModeAdapter adapter = new AnswerListAdapter(this, listView);
		listView.setAdapter(adapter);
		ApiRequest request = new ApiRequest("ask", "answerList");
		request.addParams(new SelectedFormParam("askid", currentMode.getId()));
		adapter.loadWithArrayParser(request, new AnswerListParser(this));

	}

	/**
	 * Passes the same TiMuMode on, and Ti_HuiDa reads it back with
	 * getSerializableArg(Ti_HuiDa.class).
	 */
	public void onClick_tiiteminfo_huida(View v) {
		// answer questions
		startWithData(Ti_HuiDa.class, currentMode);
	}
}
