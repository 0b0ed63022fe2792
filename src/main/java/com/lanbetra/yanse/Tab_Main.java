/*
 * Fills the home tab by sending its content requests together and letting each callback handle its
 * own part. Five requests go out: ads, courses, a course list, recommended teachers and the
 * recommend widget; the first four run on the thread pool and the last through submit, with a User
 * auto-load in between. onCreate adds the inflated header to the list before loadHomePage starts
 * the requests, and MainRefreshListener receives this activity.
 */
package com.lanbetra.yanse;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCMode;
import com.ixranor.mode.User;
import com.app.tool.MSCActivity;
import com.ixranor.view.MSCGallery;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Home tab: a list with an inflated header, filled by loadHomePage. Back goes to the home screen.
 */
public class Tab_Main extends MSCActivity
{
    View headerView;



    @ViewInject(id = R.id.id_main_xlistview)
    XListView listView;
    MSCMode mode;

    GridView gridView;
    MSCGallery gallery;

    public Tab_Main()
    {
        super(new MSCActivityData(false));
    }

    final void loadHomePage()
    {
        // Each request object is handed to its callback before a is reassigned, so reusing the
        // variable does not change queued work.
        ApiRequest a = new ApiRequest("article", "homeAd");
        threadPool.execute(new HomeAdCallback(this, a));
        a = new ApiRequest("course", "getCourse");
        threadPool.execute(new GridDataCallback(this, a));

        a = new ApiRequest("course", "courseList");
        threadPool.execute(new FlashSaleCallback(this, a));
        a = new ApiRequest("teacher", "getList");
        a.addParams(new SelectedFormParam("is_recommend", "1"));
        threadPool.execute(new ListDataCallback(this, a));
        new User().onAutoLoading();
        a = new ApiRequest("widget", "recommend");
        a.submit(new BannerCallback(this));
    }

    private View createHeaderView()
    {
        // Inflating with a null parent means the root layout attributes in the header XML are not
        // applied as layout params.
        return inflater.inflate(R.layout.inflate_mainlayout, null);
    }

    //       手动切换banner
    public void onClick_main_more(View v)
    {
        // gallery is not assigned in this class; while it is null the button does nothing.
        if (gallery != null)
        {
            // Moves one item forward only when a next item exists: with 5 items, position 3 goes
            // to 4, while position 4 stays put.
            if (gallery.getCount() > gallery.getSelectedItemPosition() + 1)
            {
                gallery.setSelection(gallery.getSelectedItemPosition() + 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_main);
        headerView = createHeaderView();
        listView.addHeaderView(headerView);
        listView.setXListViewListener(new MainRefreshListener(this));
        loadHomePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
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
}
