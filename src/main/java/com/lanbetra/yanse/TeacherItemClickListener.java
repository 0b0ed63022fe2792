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
	public void onItemClick(AdapterView<?> g, View v, int p, long id) {
		ZhuanYeKe kecheng = (ZhuanYeKe) tab.adapter.getItemAt(p);
		tab.startWithData(Teacher_Item.class, kecheng.getId());
	}
}
