/*
 * Shows the user's favorites list: onCreate binds a LiveListAdapter to the XListView and loads
 * concernList through it with a LiveListParser.
 */
package com.lanbetra.yanse;

import android.os.Bundle;

import com.ixranor.adapter.PagedModeAdapter;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_Live extends MSCActivity {

	@ViewInject(id = R.id.id_userlive_list)
	XListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_live);
		applyTitleText("我的收藏");
		ApiRequest request = new ApiRequest("concern", "concernList");
		PagedModeAdapter adapter = new LiveListAdapter(this, list);
		list.setAdapter(adapter);
		// The adapter is attached to the list before loading starts, so results land in a bound
		// view.
		adapter.loadWithArrayParser(request, new LiveListParser(this));
	}
}
