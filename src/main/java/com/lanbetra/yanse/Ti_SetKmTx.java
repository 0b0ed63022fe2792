/*
 * Lets the user pick a subject from a grid filled by a getAskCate request with no parameters.
 * loadCategories requests one subject's categories, or hides that grid when the id is null or
 * empty. On OK the chosen subject is returned as "id,title" in an MSCMode result. Ti_Wen extends
 * this class and reuses its grids, indexes and layout as a question form.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lanbetra.yanse.mode.TiMuMode;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

public class Ti_SetKmTx extends MSCActivity {

	GridView subjectGrid, categoryGrid;
	boolean showCategory;
	/**
	 * the index in the subject list
	 */
	int subjectIndex = 0;
	/**
	 * the index in the category list
	 */
	int categoryIndex = 0;
	String selectedInfo = "";

	void loadCategories(String subjectid) {
		if (isNullOrEmpty(subjectid)) {
			categoryGrid.setVisibility(View.GONE);
			return;
		} else {
			categoryGrid.setVisibility(View.VISIBLE);
		}
		ApiRequest request = new ApiRequest("ask", "getAskCate");
		request.addParams(new SelectedFormParam("courseid", subjectid));
		threadPool.execute(new TypeListCallback(this, request));
	}

	/**
	 * Shows the picked subject's title in the title bar, which starts as "全部科目".
	 */
	void showSubjectTitle(String title) {
		applyTitleText(title);
	}

	public void onClick_setkmtx_ok(View v) {
		// Tab_Ti.currentMode is replaced with a fresh TiMuMode before the result is returned.
		Tab_Ti.currentMode = new TiMuMode();
		String despInfo = "选择了";

		// The subject is read only when subjectIndex lies inside the grid. For example, id 12 with
		// title 数学 gives selectedInfo "12,数学" and the message "选择了数学". Otherwise selectedInfo
		// keeps its previous value, "" at first, and the message is just "选择了".
		if (subjectGrid.getCount() > subjectIndex) {
			MSCMode subject = (MSCMode) subjectGrid.getItemAtPosition(subjectIndex);
			selectedInfo = subject.id + "," + subject.title;
			despInfo += subject.title;
		}
		helper.showMessage(despInfo);
		MSCMode resultMode = new MSCMode();
		resultMode.info = selectedInfo;
		returnResult(Ti_SetKmTx.class, resultMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ti_setkmtx);

		applyTitleText("全部科目");
		setTitleBackground(R.drawable.xiala);

		subjectGrid = (GridView) findViewById(R.id.id_setkt_kmgv);
		categoryGrid = (GridView) findViewById(R.id.id_setkt_txgv);

		findViewById(R.id.id_tiwen_bomlayout).setVisibility(View.GONE);

		// show subjects
		ApiRequest request = new ApiRequest("ask", "getAskCate");
		threadPool.execute(new SubjectCallback(this, request));

	}

}
