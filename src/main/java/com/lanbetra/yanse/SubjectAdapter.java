/*
 * Renders the subject grid as buttons: the button at the owner's subjectIndex gets a dark
 * background and white text, and the rest get grey with dark text. Tapping a button passes its
 * position to SubjectClickListener.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixranor.adapter.PagedModeAdapter;

import java.util.List;

/**
 * 
 * 科目列表适配器
 * 
 * 
 */
class SubjectAdapter  extends PagedModeAdapter {
	
	final SubjectCallback owner;

	SubjectAdapter(SubjectCallback owner, List list) {
		super(list);
		this.owner=owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no view is recycled; colors, text and listener are reset on every
		// call, so a reused cell always matches its position.
		if (convertView == null) {
			convertView = owner.owner.inflater.inflate(R.layout.inflater_setkmtxitem, null);
		}
		Button subjectBtn = (Button) convertView.findViewById(R.id.ind_setkmtx_bt);
		if (position == owner.owner.subjectIndex) {//选中科目
			subjectBtn.setBackgroundResource(R.color.yanse_shenhui);
			subjectBtn.setTextColor(owner.owner.getResources().getColor(R.color.white));
		} else {
			subjectBtn.setBackgroundResource(R.color.hui);
			subjectBtn.setTextColor(owner.owner.getResources().getColor(R.color.yanse_shenhui));
		}
		subjectBtn.setText(getMode(position).title);
		subjectBtn.setOnClickListener(new SubjectClickListener(this, position));
		owner.owner.helper.onLayoutReady(convertView,new SubjectGridSizer(this));
		return subjectBtn;
	}

}
