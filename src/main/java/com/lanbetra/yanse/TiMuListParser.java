/*
 * Turns a reply array into the question list by passing it to TiMuMode.fillList.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.TiMuMode;
import com.ixranor.adapter.ArrayParser;
import com.ixranor.mode.MSCJSONArray;

import java.util.List;

class TiMuListParser implements ArrayParser {
	final Tab_Ti tab;

	TiMuListParser(Tab_Ti tab) {
		this.tab = tab;
	}

	@Override
	public List parse(MSCJSONArray list) {
		return TiMuMode.fillList(list);
	}
}
