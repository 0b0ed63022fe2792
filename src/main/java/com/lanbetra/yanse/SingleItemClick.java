/*
 * Handles a tap on the one-to-one course list: it takes the course model at the tapped position
 * from the list and opens the OnToOneBuy page with it.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.yanse.mode.KeChengListMode;

import java.io.Serializable;

/**
 * 
 * 1对一界面视图点击监听
 * 
 * 
 */
class SingleItemClick implements AdapterView.OnItemClickListener {

	final TeacherInfoCallback owner;

	SingleItemClick(TeacherInfoCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.item.startWithData(OnToOneBuy.class,
				(Serializable) (KeChengListMode) parent.getItemAtPosition(position));
	}
}
