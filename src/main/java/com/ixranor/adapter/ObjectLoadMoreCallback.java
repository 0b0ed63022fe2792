package com.ixranor.adapter;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;
import com.xlistview.XListView;

import org.json.JSONException;

class ObjectLoadMoreCallback extends NetTask {
	final ObjectRefreshListener owner;
	private final ObjectArrayParser parser;
	private final XListView listView;

	ObjectLoadMoreCallback(ObjectRefreshListener owner, XListView listView, ObjectArrayParser parser) {
		super();
		this.owner = owner;
		this.parser = parser;
		this.listView = listView;
	}
	
	@Override
	public void dispatchResult(MSCJSONObject root, MSCJSONArray results) throws JSONException {
		super.dispatchResult(root, results);
		
		// Nothing is cleared, so the items parsed from root and array are added next to the loaded
		// pages.
		owner.adapter.appendItems(parser.parse(root, results));
	}
	
	@Override
	public void onError(Exception error, MSCJSONObject root) {
		super.onError(error, root);
		// On failure the page number goes back to the last page loaded, listView.stopNoMore() is called,
		// and the adapter is left unchanged.
		listView.page--;
		listView.stopNoMore();
	}

}
