/*
 * Click listener for the Tab_Ke list; it takes the ZhuanYeKe at the clicked position and opens
 * Teacher_Item with that item's id.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.yanse.mode.ZhuanYeKe;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {
	final Tab_Ke tab;

	TeacherItemClickListener(Tab_Ke tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ZhuanYeKe kecheng = (ZhuanYeKe) tab.adapter.getItemAt(position);
		tab.startWithData(Teacher_Item.class, kecheng.getId());
	}
}
