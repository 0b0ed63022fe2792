/*
 * Handles one page of Ke_Item's list reply: rows become ZhuanYeKe items, the list view learns
 * whether another page exists, the items are appended, and applyBookingView shows only while the
 * adapter holds nothing.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.ZhuanYeKe;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import java.util.List;

import org.json.JSONException;

class KeItemListCallback extends NetTask {
    final Ke_Item owner;

    KeItemListCallback(Ke_Item owner, ApiRequest request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows) throws JSONException {
        super.dispatchResult(result, rows);
        List<ZhuanYeKe> list = ZhuanYeKe.fillList(rows);
        // a page shorter than 20 items is the last one
        if (list.size() < 20) {
            this.owner.listView.stopNoMore();
        } else {
            this.owner.listView.stopHasMore();
        }
        this.owner.adapter.addItems(list);
        // Checked after addItems, so the count covers every page loaded since the last refresh,
        // e.g. 0 after an empty first page.
        if (this.owner.adapter.getCount() <= 0) {
            this.owner.applyBookingView.setVisibility(View.VISIBLE);
        } else {
            this.owner.applyBookingView.setVisibility(View.GONE);
        }
    }
}
