/*
 * Finishes an order deletion started by OrderDeleteSwipeListener: after the base dispatch it shows
 * a deletion success message and closes User_Order, reached through that listener's owner.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

class OrderDeleteCallback extends NetTask {
    final OrderDeleteSwipeListener parent;

    OrderDeleteCallback(OrderDeleteSwipeListener parent) {
        this.parent = parent;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows) throws JSONException {
        super.dispatchResult(result, rows);
        this.parent.owner.helper.showMessage("删除订单成功");
        this.parent.owner.finishActivity();
    }
}
