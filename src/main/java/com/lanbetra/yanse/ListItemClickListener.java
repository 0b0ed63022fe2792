/*
 * Opens Teacher_Item for the tapped teacher row.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.yanse.teacher.TeacherListAdapter;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final TeacherListAdapter adapter;
	final ListDataCallback listCallback;

	ListItemClickListener(ListDataCallback listCallback, TeacherListAdapter adapter) {
		this.listCallback = listCallback;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's positions run two ahead of the adapter's items, so the adapter index is the
		// position minus two. Position 2 maps to item 0.
		listCallback.tab.startWithData(Teacher_Item.class, adapter.getItemAt(position - 2).getId());
	}
}
