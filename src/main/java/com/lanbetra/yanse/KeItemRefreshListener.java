/*
 * Drives paging for Ke_Item's list by moving the list view's page counter and rerunning one shared
 * ApiRequest.
 */
package com.lanbetra.yanse;

import com.app.web.ApiRequest;
import com.xlistview.IXListViewListener;

import java.util.ArrayList;

class KeItemRefreshListener implements IXListViewListener {
    private final ApiRequest request;
    final Ke_Item owner;

    KeItemRefreshListener(Ke_Item owner, ApiRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onRefresh() {
        this.owner.listView.page = 1;
        // Refresh empties the items so the new first page is not appended after stale rows.
        this.owner.adapter.items = new ArrayList();
        this.owner.runRequest(this.request);
    }

    @Override
    public void onLoadMore() {
        this.owner.listView.page++;
        this.owner.runRequest(this.request);
    }
}
