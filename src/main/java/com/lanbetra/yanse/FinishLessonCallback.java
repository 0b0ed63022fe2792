/*
 * Handles the reply to the order finish request sent by FinishLessonClickListener. On a result it
 * opens PublicActivity with a mode carrying the orderpingjia layout, a title and the order id as
 * info. On both a result and an error it refreshes the order list when the adapter's list is an
 * XListView.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.NetTask;
import com.xlistview.XListView;

import org.json.JSONException;

class FinishLessonCallback extends NetTask
{
    final FinishLessonClickListener owner;
    private final Order_Mode order;

    FinishLessonCallback(FinishLessonClickListener owner, Order_Mode order)
    {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows)
        throws JSONException
    {
        super.dispatchResult(result, rows);
        MSCMode mode = new MSCMode();
        mode.type = R.layout.orderpingjia;
        mode.title = "\u8BC4\u4EF7";
        mode.info = order.getId();
        owner.adapter.activity.startWithData(PublicActivity.class, mode);
        // The instanceof test also covers a null listView, since instanceof is false for null.
        if(owner.adapter.listView instanceof XListView)
            owner.adapter.activity.listAdapter.refresh();
    }

    @Override
    public void onError(Exception error, MSCJSONObject info)
    {
        super.onError(error, info);
        if(owner.adapter.listView instanceof XListView)
            owner.adapter.activity.listAdapter.refresh();
    }
}
