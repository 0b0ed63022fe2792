/*
 * Fills the home teacher list from the reply and makes each row open its teacher page. Each entry
 * is copied into an MSCMode, and the modes are added to a TeacherListAdapter set to the "main"
 * view type.
 */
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
			MSCMode mode = new MSCMode();
			MSCJSONObject item = list.optJSONObject(i);
			mode.id = item.optString("id");
			mode.title = item.optString("name");
			mode.info = item.optString("infor");
			mode.infoa = item.optString("img");
			// objs holds two extra strings: credit at index 0 and hits at index 1.
			mode.objs = new String[2];
			mode.objs[0] = item.optString("credit");
			mode.objs[1] = item.optString("hits");
			modes.add(mode);
		}

		TeacherListAdapter adapter = new TeacherListAdapter(tab.activity);
		// The view type is set before the adapter is attached and before any items are added.
		adapter.viewType = "main";
		tab.listView.setAdapter(adapter);
		// The listener is given the adapter so it can map click positions to items.
		tab.listView.setOnItemClickListener(new ListItemClickListener(this, adapter));
		adapter.addItems(modes);
		if (tab.listView != null) {
			// stopHasMore is called only after all items have been added.
			tab.listView.stopHasMore();
		}
	}
}
