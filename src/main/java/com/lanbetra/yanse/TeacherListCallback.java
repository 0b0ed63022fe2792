/*
 * Network callback for one page of the Tab_Ke list. It parses the array into ZhuanYeKe items,
 * appends them to the tab's adapter, shows or hides the empty view, and tells the list whether
 * more pages exist.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.ZhuanYeKe;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import java.util.List;

import org.json.JSONException;

class TeacherListCallback extends NetTask {

	final Tab_Ke tab;

	TeacherListCallback(Tab_Ke tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	@Override
	public void dispatchResult(MSCJSONObject json, MSCJSONArray array)
			throws JSONException {
		super.dispatchResult(json, array);
		List<ZhuanYeKe> list = ZhuanYeKe.fillList(array);

		tab.adapter.addItems(list);
		if (tab.adapter.getCount() <= 0) {
			tab.applyView.setVisibility(View.VISIBLE);
		} else {
			tab.applyView.setVisibility(View.GONE);
		}
		// A page shorter than 20 items, e.g. 7, ends paging; exactly 20 assumes another page
		// follows.
		if (list.size() < 20) {
			tab.listView.stopNoMore();
		} else {
			tab.listView.stopHasMore();
		}
	}

}
