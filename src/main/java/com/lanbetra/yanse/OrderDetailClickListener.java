package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;

import java.io.Serializable;

/**
 * Opens Order_Info with the whole order as start data; the cast fails at runtime unless Order_Mode
 * is Serializable.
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
        this.parent.activity.startWithData(Order_Info.class, (Serializable) this.order);
    }
}
