/*
 * Builds the rows of the answer list under a question; each row is bound to a QuestionItemView,
 * which is stored in the row's tag so a recycled row can reuse it.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.lanbetra.yanse.question.QuestionItemView;
import com.ixranor.adapter.PagedModeAdapter;
import com.xlistview.XListView;

/**
 * 
 * 回答列表视图
 * 
 */
class AnswerListAdapter  extends PagedModeAdapter {
	
	final Ti_ItemInfo info;

	AnswerListAdapter(Ti_ItemInfo info, XListView listView) {
		super(listView);
		this.info=info;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated and bound only when none is recycled; otherwise the holder kept in
		// the tag is reused.
		QuestionItemView questionView = null;
		if (convertView == null) {
			questionView = new QuestionItemView(info.activity);
			convertView = info.inflater.inflate(R.layout.inflater_tilayout, null);
			questionView.bindViews(convertView);
			questionView.actionButton = (Button) convertView
					.findViewById(R.id.ind_ti_caina);
			convertView.setTag(questionView);
		} else {
			questionView = (QuestionItemView) convertView.getTag();
		}
		// Each binding in this branch sets a new listener with the current position, so a recycled
		// button adopts the answer it now shows.
		if (info.currentMode.ismytiwen&&!info.currentMode.isjieda) {//仅当前提问者是自己且尚未采纳
			questionView.actionButton.setVisibility(View.VISIBLE);
			questionView.actionButton
					.setOnClickListener(new AdoptClick(this, position));
		}
		questionView.showAnswer((Ti_HuiDa_Mode) getMode(position));
		return convertView;
	}
	
	

}
