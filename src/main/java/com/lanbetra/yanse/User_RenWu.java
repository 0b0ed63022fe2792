/*
 * Task list screen with three tabs, where each tab builds a taskList request with type 1 to 3 and
 * the user's params. While the adapter field is null, the request is submitted to
 * RenWuTaskCallback; once it is set, a tab change only calls notifyDataSetChanged on it.
 * rewardNames maps reward keys to display labels.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_RenWu extends MSCActivity {
	int currentType;
	MSCJSONObject firstData, secondData, thirdData;
	PagedModeAdapter adapter;

	@ViewInject(id = R.id.id_renwu_listview)
	ListView listView;

	TextView tabs[] = new TextView[3];
	int[] tabIds = new int[] { R.id.id_renwu_rijilei, R.id.id_renwu_yuejilei,
			R.id.id_renwu_nianjilei };
	int[] lineIds = new int[] { R.id.id_renwu_hengxiana,
			R.id.id_renwu_hengxianb, R.id.id_renwu_hengxianc };

	/**
	 * Raw map from a reward key, e.g. "sign", to its display label.
	 */
	Map rewardNames = new HashMap();

	private void loadTasks(ApiRequest request) {
		request.addUserParams();
		// With an adapter present, the new request is not sent and the existing adapter only
		// redraws.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			request.submit(new RenWuTaskCallback(this));
		}
	}

	final void onClick(int i) {
		ApiRequest request = new ApiRequest("user", "taskList");
		// Tab index i sends type i+1, e.g. tab 0 sends type 1.
		currentType = i + 1;
		request.addParams(new SelectedFormParam("type", currentType));

		loadTasks(request);

		for (int j = 0; j < tabs.length; j++) {
			tabs[j].setTextColor(helper.getColorValue(R.color.gray));
		}
		for (int j = 0; j < lineIds.length; j++) {
			ImageView lineView = (ImageView) findViewById(lineIds[j]);
			lineView.setVisibility(View.INVISIBLE);
		}
		ImageView lineView = (ImageView) findViewById(lineIds[i]);
		lineView.setVisibility(View.VISIBLE);

		tabs[i].setTextColor(helper.getColorValue(R.color.msc_color));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_renwu);

		applyTitleText("我的任务");

		// The labels are filled before onClick(0) runs the first load.
		rewardNames.put("sign", "签到奖励");
		rewardNames.put("ask", "问答奖励");

		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = (TextView) findViewById(tabIds[i]);
			tabs[i].setClickable(true);
			tabs[i].setOnClickListener(new RenWuClickListener(this, i));
		}
		onClick(0);
	}

}
