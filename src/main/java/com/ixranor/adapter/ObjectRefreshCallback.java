/*
 * Handles the reply to a refresh request made by ObjectRefreshListener. On success it empties the
 * owner's adapter and appends the first page, which is parsed from both the root object and the
 * results.
 */
package com.ixranor.adapter;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;
import com.xlistview.XListView;

import org.json.JSONException;

class ObjectRefreshCallback extends NetTask {
	private final ObjectArrayParser parser;
	final ObjectRefreshListener owner;
	private final XListView listView;

	ObjectRefreshCallback(ObjectRefreshListener owner, XListView listView, ObjectArrayParser parser) {
		super();
		this.owner = owner;
		this.listView = listView;
		this.parser = parser;
	}

	@Override
	public void dispatchResult(MSCJSONObject root, MSCJSONArray results) throws JSONException {
		super.dispatchResult(root, results);
		// Clearing first drops the earlier pages. appendItems then stores the result under the
		// list's current page, which onRefresh set to 1.
		owner.adapter.clear();
		owner.adapter.appendItems(parser.parse(root, results));
	}
	
	@Override
	public void onError(Exception error, MSCJSONObject root) {
		super.onError(error, root);
		// On failure only listView.stopNoMore() is called, and the data already loaded stays as it was.
		listView.stopNoMore();
	}

}
