package com.lanbetra.yanse;

import com.lanbetra.yanse.teacher.TeacherListAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Sets a new adapter on the main list for every response, so the list shows only this batch.
 */
class ListDataCallback extends NetTask {
	final Tab_Main tab;

	ListDataCallback(Tab_Main tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject succ, MSCJSONArray list)
			throws JSONException {
		super.dispatchResult(succ, list);
		List<MSCMode> modes = new ArrayList<MSCMode>();
		for (int i = 0; i < list.length(); i++) {
			MSCMode mm = new MSCMode();
			MSCJSONObject ml = list.optJSONObject(i);
			mm.id = ml.optString("id");
			mm.title = ml.optString("name");
			mm.info = ml.optString("infor");
			mm.infoa = ml.optString("img");
			// objs holds exactly two strings: index 0 is "credit" and index 1 is "hits".
			mm.objs = new String[2];
			mm.objs[0] = ml.optString("credit");
			mm.objs[1] = ml.optString("hits");
			modes.add(mm);
		}

		TeacherListAdapter adapter = new TeacherListAdapter(tab.activity);
		adapter.viewType = "main";
		// The adapter is attached empty and filled by addItems afterwards.
		tab.listView.setAdapter(adapter);
		tab.listView.setOnItemClickListener(new ListItemClickListener(this, adapter));
		adapter.addItems(modes);
		if (tab.listView != null) {
			tab.listView.stopHasMore();
		}
	}
}
