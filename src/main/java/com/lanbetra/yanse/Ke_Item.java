/*
 * Lists teachers for one course, narrowed by city, sort order and sex, or by a keyword. onCreate
 * fetches the city list in the background and fills the sort and sex spinners with fixed choices;
 * the listeners and callbacks it creates get this activity. loadTeachers and searchTeachers both
 * reset paging to 1, clear the rows and pass a new getList request to runRequest, and each
 * installs a refresh listener holding that same request. cityMode, sortMode and sexMode are not
 * assigned in this class, so loadTeachers must only run after they have been set.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbetra.yanse.teacher.TeacherListAdapter;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class Ke_Item extends MSCActivity {
    @ViewInject(id = R.id.id_ke_listview)
    XListView listView;
    @ViewInject(id = R.id.id_ke_edittext)
    EditText searchEditText;
    /**
     * The course passed in by the starting page; its id goes into every teacher request, filtered
     * or searched.
     */
    MSCMode courseMode;
    @ViewInject(id = R.id.id_ke_loc)
    Spinner locSpinner;
    @ViewInject(id = R.id.id_ke_shenqingyuyue)
    View applyBookingView;
    @ViewInject(id = R.id.id_ke_item_paixu)
    Spinner sortSpinner;
    @ViewInject(id = R.id.id_ke_saixuan)
    Spinner filterSpinner;
    MSCMode cityMode;
    MSCMode sortMode;
    MSCMode sexMode;
    TeacherListAdapter adapter;

    /**
     * Every list request is marked no-cache and gets the current listView.page as its page. It runs
     * on the thread pool, not on the calling thread.
     */
    void runRequest(ApiRequest request) {
        request.markNoCache();
        request.setPage(listView.page);
        threadPool.execute(new KeItemListCallback(this, request));
    }

    final void loadTeachers() {
        // Without a city id no request is made and the rows already shown stay as they are.
        if (cityMode.getId().isEmpty()) {
            helper.showMessage("获取数据失败");
            return;
        }
        ApiRequest request = new ApiRequest("teacher", "getList");
        request.addParams(new SelectedFormParam(
                        "cityid", cityMode.getId()),
                new SelectedFormParam(
                        "order", sortMode.getId()),
                new SelectedFormParam(
                        "courseid", courseMode.getId()),
                new SelectedFormParam(
                        "sex", sexMode.getId()));
        // The adapter and item listener are created only on the first call, and later calls reuse
        // them. The refresh listener gets this call's request, so paging keeps the current filter.
        if (adapter == null) {
            adapter = new TeacherListAdapter(activity);
            adapter.viewType = "1";
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new KeItemClickListener(this));
        }
        listView.setXListViewListener(new KeItemRefreshListener(this, request));
        // Page 1 and emptied rows make the new filter replace the old results instead of adding to
        // them.
        listView.page = 1;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        runRequest(request);
    }

    /**
     * Keyword search inside this course only. City, sort and sex are not sent. If no filtered load
     * has run yet, the adapter and item listener are created here.
     */
    private void searchTeachers(String word) {
        ApiRequest request = new ApiRequest("teacher", "getList");
        // Only the keyword and course id are sent; the city, sort and sex choices play no part in
        // a search.
        request.addParams(new SelectedFormParam("keyword", word), new SelectedFormParam("courseid", courseMode.getId()));
        listView.page = 1;
        if (adapter == null) {
            adapter = new TeacherListAdapter(activity);
            adapter.viewType = "1";
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new KeItemClickListener(this));
        }
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        listView.setXListViewListener(new KeItemRefreshListener(this, request));
        runRequest(request);
    }

    public void onClick_ke_item_ok(View v) {
        // The text is sent as typed, so an empty field still runs a search within the course.
        searchTeachers(searchEditText.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ke_item);
        courseMode = (MSCMode) getSerializableArg(Ke_Item.class);
        applyTitleText(courseMode.getTitle());
        ApiRequest request = new ApiRequest("city", "getList");
        // The city list loads on the thread pool while the spinners below are set up on this
        // thread.
        threadPool.execute(new KeItemSpinnerCallback(this, request));
        // These ids are what the sort spinner offers; loadTeachers sends sortMode's id as the
        // order parameter.
        MSCMode[] modes = {new MSCMode(), new MSCMode(), new MSCMode()};
        modes[0].id = "1";
        modes[0].title = "价格从高到低";
        modes[1].id = "2";
        modes[1].title = "价格从低到高";
        modes[2].id = "3";
        modes[2].title = "好评从高到低";
        // This local adapter only feeds the spinners and leaves the adapter field for the teacher
        // list untouched.
        ModeSpinnerAdapter adapter = new ModeSpinnerAdapter(activity, modes);
        sortSpinner.setAdapter(adapter);
        sortSpinner.setOnItemSelectedListener(new KeItemSortSelectListener(this));
        modes = new MSCMode[]{new MSCMode(), new MSCMode(), new MSCMode()};
        // The first sex entry gets a title but no id, unlike the two choices with ids 1 and 2.
        modes[0].title = "筛选";
        modes[1].id = "1";
        modes[1].title = "男";
        modes[2].id = "2";
        modes[2].title = "女";
        adapter = new ModeSpinnerAdapter(activity, modes);
        filterSpinner.setAdapter(adapter);
        filterSpinner.setOnItemSelectedListener(new KeItemSexSelectListener(this));
    }
}
