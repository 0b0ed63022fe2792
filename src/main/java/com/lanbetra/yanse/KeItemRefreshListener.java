package com.lanbetra.yanse;

import com.app.web.ApiRequest;
import com.xlistview.c_2;

import java.util.ArrayList;

class KeItemRefreshListener implements c_2 {
    private final ApiRequest request;
    final Ke_Item owner;

    KeItemRefreshListener(Ke_Item owner, ApiRequest url) {
        this.owner = owner;
        this.request = url;
    }

    @Override
    public void a() {
        // Refresh resets to page 1 and drops stored pages before reloading, because
        // KeItemListCallback appends.
        this.owner.listView.b = 1;
        this.owner.adapter.items = new ArrayList();
        this.owner.runRequest(this.request);
    }

    @Override
    public void b() {
        // Load more advances the page and reuses the same request.
        this.owner.listView.b++;
        this.owner.runRequest(this.request);
    }
}
