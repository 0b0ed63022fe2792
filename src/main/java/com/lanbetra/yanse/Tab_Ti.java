/*
 * Shows the question list with two tabs, open questions and answered ones, filtered by the course
 * held in the static currentMode. A tab click sets tabIndex and calls showTab, which reloads the
 * list through loadList and then recolors the tab labels. The adapter is created once and reused
 * for every reload. currentMode is public static, so Ti_SetKmTx can replace it before this list is
 * loaded again. Back sends the user to the home screen instead of closing this screen.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.TiMuMode;
import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCActivityData;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class Tab_Ti extends MSCActivity {
	@ViewInject(id = R.id.id_dati_kemu)
	TextView kemuView;
	@ViewInject(id = R.id.id_dati_xlist)
	XListView listView;
	PagedModeAdapter adapter;
	/**
	 * showTab finds these views on its first pass and caches them. Index i here matches index i of
	 * tabTextIds and tabImageIds.
	 */
	TextView[] tabTexts = new TextView[2];
	ImageView[] tabImages = new ImageView[2];
	int[] tabTextIds = new int[] { R.id.id_dati_qiangdaqu, R.id.id_dati_yijieda };
	int[] tabImageIds = new int[] { R.id.id_dati_qiangdaquimg, R.id.id_dati_yijiedaimg };
	/**
	 * 0 selects the open-question list and 1 the answered list. Any other value loads the open
	 * list and highlights no tab.
	 */
	int tabIndex;

	ApiRequest request;

	public Tab_Ti() {
		super(new MSCActivityData(false));
	}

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

	boolean listOver;

	/**
	 * A new ApiRequest is built on every call, so parameters from the previous tab never carry
	 * over. The course id is read from currentMode at call time; if none was set, a fresh TiMuMode
	 * is used.
	 */
	final void loadList() {
		if (tabIndex == 1) {
			request = new ApiRequest("ask", "askListOver");
			listOver = true;
		} else {
			request = new ApiRequest("ask", "askList");
			listOver = false;
		}
		if (currentMode == null) {
			currentMode = new TiMuMode();
		}
		if (adapter == null) {
			adapter = new TiMuListAdapter(this, listView);
			listView.setAdapter(adapter);
		}
		request.addParams(new SelectedFormParam("courseid", currentMode.courseid));
		adapter.loadWithArrayParser(request, new TiMuListParser(this));
	}

	// ask a question
	public void onClick_dati_tiwen(View v) {
		if (AppUtils.currentUser.islogin()) {
			startPage(Ti_Wen.class);
		} else {
			startPage(User_Loading.class);
		}

	}

	public void onClick_dati_qiangdaqu(View v) {
		tabIndex = 0;
		showTab();
	}

	public void onClick_dati_yijieda(View v) {
		tabIndex = 1;
		showTab();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_ti);
		kemuView.setOnClickListener(new SetKmClickListener(this));
		showTab();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starting the home intent leaves this screen running in the background. Returning true
		// stops the default back handling, which would finish it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static TiMuMode currentMode;
}
