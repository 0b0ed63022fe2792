package com.ixranor.adapter;

import com.ixranor.mode.MSCJSONArray;

import java.util.List;

public interface ArrayParser {
	/**
	 * Returns one page of items; returning null or an empty list makes appendItems call
	 * xListView.stopNoMore().
	 */
	public List parse(MSCJSONArray results);
}
