/*
 * Lists the user's own questions and answers on two tabs, filtered by the course in this class's
 * own static currentMode, which is separate from Tab_Ti's. Nothing loads in onCreate. showTab runs
 * on every onResume, so the list is requested again each time the screen comes back, and tab
 * clicks reload it as well.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.yanse.mode.TiMuMode;
import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCActivityData;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_DaYi extends MSCActivity {
	public static TiMuMode currentMode;
	int tabIndex;

	@ViewInject(id = R.id.id_dayi_xlist)
	XListView listView;
	PagedModeAdapter adapter;

	TextView[] tabTexts = new TextView[2];
	ImageView[] tabImages = new ImageView[2];
	int[] tabTextIds = new int[] { R.id.id_dayi_qiangdaqu, R.id.id_dayi_yijieda };
	int[] tabImageIds = new int[] { R.id.id_dayi_qiangdaquimg, R.id.id_dayi_yijiedaimg };

	ApiRequest request;

	public User_DaYi() {
		super(new MSCActivityData(false));
	}

	/**
	 * Reloads the list first, then highlights the label and marker at tabIndex and dims the
	 * others, looking the views up once and caching them.
	 */
	private void showTab() {
		loadList();
		for (int i = 0; i < tabTexts.length; i++) {
			if (tabTexts[i] == null) {
				tabTexts[i] = (TextView) findViewById(tabTextIds[i]);
			}
			if (tabImages[i] == null) {
				tabImages[i] = (ImageView) findViewById(tabImageIds[i]);
			}
			if (i == tabIndex) {
				tabTexts[i].setTextColor(getResources().getColor(R.color.orange));
				tabImages[i].setVisibility(View.VISIBLE);
			} else {
				tabTexts[i].setTextColor(getResources().getColor(R.color.black));
				tabImages[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Tab 1 requests myAnswerList and any other value requests myAskList. The page number is read
	 * from listView.page when the request is built. The adapter is created on the first call and
	 * reused afterwards.
	 */
	private void loadList() {
		if (tabIndex == 1) {
			request = new ApiRequest("ask", "myAnswerList");
		} else {
			request = new ApiRequest("ask", "myAskList");
		}
		if (currentMode == null) {
			currentMode = new TiMuMode();
		}
		request.addParams(new SelectedFormParam("page", listView.page), new SelectedFormParam("courseid", currentMode.courseid));
		if (adapter == null) {
			adapter = new DaYiListAdapter(this, listView);
			listView.setAdapter(adapter);
		}
		adapter.loadWithArrayParser(request, new DaYiListParser(this));

	}

	public void onClick_dayi_tiwen(View v) {
		tabIndex = 0;
		showTab();
	}

	public void onClick_dayi_huida(View v) {
		tabIndex = 1;
		showTab();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_dayi);
		applyTitleText("我的答疑");
	}

	@Override
	protected void onResume() {

		super.onResume();
		showTab();
	}
}
