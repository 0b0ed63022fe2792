/*
 * Reply handler for User_RenWu's reward data: it keeps the day, month and year objects on the
 * owner and installs a fresh RenWuAdapter on the list.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.NetTask;

import java.util.ArrayList;
import java.util.List;

class RenWuTaskCallback extends NetTask {
    final User_RenWu owner;

    RenWuTaskCallback(User_RenWu owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MSCJSONObject result, MSCJSONArray rows) {
        this.owner.firstData = result.optJSONObject("day");
        this.owner.secondData = result.optJSONObject("month");
        this.owner.thirdData = result.optJSONObject("year");
        List<MSCMode> list = new ArrayList();
        // Two empty models fix the row count at two; RenWuAdapter builds each row's text from the
        // stored objects.
        list.add(new MSCMode());
        list.add(new MSCMode());
        this.owner.adapter = new RenWuAdapter(this, list);
        this.owner.listView.setAdapter(this.owner.adapter);
    }

    @Override
    public void onJsonLoaded(MSCJSONObject result) {
    }
}
