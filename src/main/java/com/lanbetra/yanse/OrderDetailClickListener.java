/*
 * Each instance is bound to one order row; the adapter supplies the activity that launches, and
 * the order object itself, not its id, is passed.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;

/**
 * Opens Order_Info with the whole order as start data.
 */
class OrderDetailClickListener implements View.OnClickListener {
    private final Order_Mode order;
    final OrderListAdapter parent;

    OrderDetailClickListener(OrderListAdapter adapter, Order_Mode order) {
        this.parent = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.startWithData(Order_Info.class, this.order);
    }
}
