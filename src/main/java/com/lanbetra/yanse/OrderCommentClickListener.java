/*
 * Comment button for one order: an existing non-empty getIspingjia text is only shown as a
 * message; otherwise PublicActivity opens with an MSCMode naming the orderpingjia layout and a
 * title.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCMode;

class OrderCommentClickListener implements View.OnClickListener {
    private final Order_Mode order;
    final OrderListAdapter parent;

    OrderCommentClickListener(OrderListAdapter adapter, Order_Mode order) {
        this.parent = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (this.order.getIspingjia().length() > 0) {
            this.parent.activity.helper.showMessage(this.order.getIspingjia());
            return;
        }
        MSCMode m = new MSCMode();
        m.type = R.layout.orderpingjia;
        m.title = "评价";
        // info carries the order id to that screen.
        m.info = this.order.getId();
        this.parent.activity.startWithData(PublicActivity.class, m);
    }
}
