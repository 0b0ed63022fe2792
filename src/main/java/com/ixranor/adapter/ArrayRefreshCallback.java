/*
 * Handles the reply to a refresh request made by ArrayRefreshListener. On success it empties the
 * owner's adapter and appends the parsed first page, so the list shows only fresh data.
 */
package com.ixranor.adapter;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;
import com.xlistview.XListView;

import org.json.JSONException;

class ArrayRefreshCallback extends NetTask {
	private final ArrayParser parser;
	final ArrayRefreshListener owner;
	private final XListView listView;

	ArrayRefreshCallback(ArrayRefreshListener owner, XListView listView, ArrayParser parser) {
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
		owner.adapter.appendItems(parser.parse(results));
	}
	
	@Override
	public void onError(Exception error, MSCJSONObject root) {
		super.onError(error, root);
		// On failure only listView.stopNoMore() is called, and the data already loaded stays as it was.
		listView.stopNoMore();
	}

}
