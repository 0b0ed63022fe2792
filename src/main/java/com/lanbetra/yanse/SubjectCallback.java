/*
 * Builds the subject list from the reply and installs it in the grid. When showCategory is off, an
 * "all subjects" entry with an empty id goes first; the first entry's id is then used to load
 * categories.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 
 * 科目回调
 * 
 */
class SubjectCallback extends NetTask {

	final Ti_SetKmTx owner;

	SubjectCallback(Ti_SetKmTx owner, ApiRequest apiRequest) {
		super(apiRequest);
		this.owner = owner;
	}

	@Override
	public void dispatchResult(MSCJSONObject jsonObject,
			MSCJSONArray jsonArray) throws JSONException {
		super.dispatchResult(jsonObject, jsonArray);
		List list = new ArrayList<MSCMode>();
		if (!owner.showCategory) {
			MSCMode mode = new MSCMode();
			mode.id = "";
			mode.title = "全部科目";
			list.add(mode);
		}
		// Each reply element adds one entry after the optional leading one, keeping the reply's
		// order.
		for (int i = 0; i < jsonArray.length(); i++) {
			MSCMode mode = new MSCMode();
			MSCJSONObject item = jsonArray.optJSONObject(i);
			mode.id = item.optString("id");
			mode.title = item.optString("title");
			list.add(mode);
		}
		// With showCategory on and an empty reply, no categories are loaded.
		if (list.size() > 0) {
			owner.loadCategories(((MSCMode) list.get(0)).id);
		}
		SubjectAdapter adapter = new SubjectAdapter(this, list);
		owner.subjectGrid.setAdapter(adapter);
	}
}
