/*
 * Converts a JSON array of answers into a list of answer models through Ti_HuiDa_Mode.fillList,
 * for the paged answer list.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.ixranor.adapter.ArrayParser;
import com.ixranor.mode.MSCJSONArray;

import java.util.List;

/**
 * 
 * 回答列表转换器
 * 
 * 
 */
class AnswerListParser implements ArrayParser {
	
	final Ti_ItemInfo info;

	AnswerListParser(Ti_ItemInfo info) {
		this.info=info;
	}

	@Override
	public List parse(MSCJSONArray jsonArray) {
		return Ti_HuiDa_Mode.fillList(jsonArray);

	}

}
