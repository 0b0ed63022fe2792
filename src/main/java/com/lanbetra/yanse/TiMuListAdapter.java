package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;

import com.lanbetra.yanse.mode.TiMuMode;
import com.lanbetra.yanse.question.QuestionItemView;
import com.ixranor.adapter.PagedModeAdapter;
import com.xlistview.XListView;

class TiMuListAdapter extends PagedModeAdapter {
	final Tab_Ti tab;

	TiMuListAdapter(Tab_Ti tab, XListView listView) {
		super(listView);
		this.tab = tab;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		QuestionItemView holder;
		// Rows are recycled. A new row is inflated only when view is null, and the holder is kept
		// in the row's tag.
		if (view == null) {
			holder = new QuestionItemView(tab.activity);
			view = tab.inflater.inflate(R.layout.inflater_tilayout, null);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (QuestionItemView) view.getTag();
		}
		TiMuMode ti = (TiMuMode) this.getMode(position);
		// Each question takes the tab's listOver flag when bound, so a change shows on the next
		// rebind.
		ti.isjieda = tab.listOver;
		holder.showQuestion(ti);
		view.setOnClickListener(new TiMuItemClickListener(this, position));
		return view;
	}
}
