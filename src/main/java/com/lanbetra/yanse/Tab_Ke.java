/*
 * Tab page listing teachers filtered by city, school and academy, or found by keyword. onCreate
 * only starts the city request through CityLoadCallback; loadFilteredTeachers and searchTeachers
 * build getList requests, reset paging and rows, install a KeRefreshListener holding that request
 * and pass it to runRequest, which disables caching, adds the current page and runs
 * TeacherListCallback on the thread pool. cityMode, schoolMode and academyMode are not assigned
 * here, apart from the new MSCMode made when schoolMode is null. Back sends the user to the home
 * screen instead of closing the tab.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbetra.yanse.teacher.TeacherListAdapter;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCMode;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class Tab_Ke extends MSCActivity
{
    MSCMode cityMode;
    @ViewInject(id = R.id.id_ke_listview)
    XListView listView;
    @ViewInject(id = R.id.id_ke_edittext)
    EditText searchEditText;
    @ViewInject(id = R.id.id_ke_loc)
    Spinner locSpinner;
    @ViewInject(id = R.id.id_ke_yuanxiao)
    Spinner academySpinner;
    MSCMode schoolMode;
    @ViewInject(id = R.id.id_ke_shenqingyuyue)
    View applyView;
    @ViewInject(id = R.id.id_ke_saixuan)
    Spinner filterSpinner;
    MSCMode academyMode;
    TeacherListAdapter adapter;

    public Tab_Ke()
    {
        super(new MSCActivityData(false));
    }

    void runRequest(ApiRequest req)
    {
        req.markNoCache();
        req.setPage(listView.page);
        threadPool.execute(new TeacherListCallback(this, req));
    }

    final void loadFilteredTeachers()
    {
        // A missing city, or one without an id, stops the load with a message and keeps the
        // current rows.
        if (cityMode == null || cityMode.getId().isEmpty())
        {
            helper.showMessage("获取专业课列表失败");
            return;
        }
        if (schoolMode == null)
        {
            // With no school picked, a new MSCMode is created so getId below has an object to
            // call.
            schoolMode = new MSCMode();
        }
        ApiRequest req = new ApiRequest("teacher", "getList");
        req.addParams(new SelectedFormParam("cityid", cityMode.getId()), new SelectedFormParam("schoolid", schoolMode.getId()), new SelectedFormParam("academy_id", academyMode.getId()));
        // The adapter and item listener are created only on the first call. The refresh listener
        // gets this call's request, so refresh and load-more keep the current filter.
        if (adapter == null)
        {
            adapter = new TeacherListAdapter(activity);
            adapter.viewType = "1";
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new TeacherItemClickListener(this));
        }
        listView.setXListViewListener(new KeRefreshListener(this,  req));
        // Page 1 and cleared rows make this filter's results replace the previous ones.
        listView.page = 1;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        runRequest(req);
    }

    /**
     * An empty or null keyword sends nothing. It calls listView.stopLoading() instead and leaves the rows
     * and listView.page as they are. If no filtered load has run yet, a search creates the adapter.
     */
    private void searchTeachers(String word)
    {
        ApiRequest req = new ApiRequest("teacher", "getList");
        // Only the keyword is sent; city, school and academy choices do not narrow a search.
        req.addParams(new SelectedFormParam("keyword", word));
        if (isNullOrEmpty(word))
        {
            listView.stopLoading();
        } else
        {
            listView.page = 1;
            if (adapter == null)
            {
                adapter = new TeacherListAdapter(activity);
                adapter.viewType = "1";
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new TeacherItemClickListener(this));
            }
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            listView.setXListViewListener(new KeRefreshListener(this, req));
            runRequest(req);
        }
    }

    public void onClick_ke_syso(View v)
    {
        // The raw text goes to searchTeachers, which handles the empty case.
        searchTeachers(searchEditText.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_ke);
        ApiRequest request = new ApiRequest("city", "getList");
        // Only the city list is fetched here; the teacher list is not requested in this method.
        threadPool.execute(new CityLoadCallback(this, request));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            // Returning true after starting the home screen consumes back, so this tab stays alive
            // instead of finishing.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Clears the keyword each time the tab comes back to the front; the listed rows are not
        // touched.
        searchEditText.setText("");
    }
}
