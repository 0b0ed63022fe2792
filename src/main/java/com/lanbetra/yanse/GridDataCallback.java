/*
 * Builds the home category grid from the reply. Each entry becomes an MSCMode with name as title,
 * its id, img as infoa, and is_hot as isinfo. ModeGridAdapter shows isinfo as a hot badge.
 */
package com.lanbetra.yanse;

import android.widget.GridView;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

class GridDataCallback extends NetTask {
	final Tab_Main tab;

	GridDataCallback(Tab_Main tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject succ, MSCJSONArray list)
			throws JSONException {
		super.dispatchResult(succ, list);
		// The grid is stored on the tab so LayoutHeightCallback can resize it once the first cell
		// has been measured.
		tab.gridView = (GridView) tab.findViewById(R.id.id_main_gridview);
		MSCMode[] modes = new MSCMode[list.length()];
		for (int i = 0; i < modes.length; i++) {
			modes[i] = new MSCMode();
			MSCJSONObject jo = list.optJSONObject(i);
			modes[i].title = jo.optString("name");
			modes[i].id = jo.optString("id");
			modes[i].infoa = jo.optString("img");
			modes[i].isinfo = jo.optMscBoolean("is_hot");
		}
		ModeGridAdapter adapter = new ModeGridAdapter(tab, tab.activity, modes);
		tab.gridView.setAdapter(adapter);
		tab.gridView.setOnItemClickListener(new GridItemClickListener(this));

	}
}
