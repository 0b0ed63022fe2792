package com.ixranor.adapter;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;
import com.xlistview.XListView;

import org.json.JSONException;

class ArrayLoadMoreCallback extends NetTask {
	final ArrayRefreshListener owner;
	private final ArrayParser parser;
	private final XListView listView;

	ArrayLoadMoreCallback(ArrayRefreshListener owner, ArrayParser parser, XListView listView) {
		super();
		this.owner = owner;
		this.parser = parser;
		this.listView = listView;
	}

	@Override
	public void dispatchResult(MSCJSONObject root, MSCJSONArray results) throws JSONException {
		super.dispatchResult(root, results);
		
		// Nothing is cleared, so the parsed array is added next to the pages already loaded.
		owner.adapter.appendItems(parser.parse(results));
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
