/*
 * Pay action for an order row: it opens ZhiFu with the row's Order_Mode as extra data.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;

import java.io.Serializable;

class PayClickListener
    implements android.view.View.OnClickListener
{
    final OrderListAdapter adapter;
    private final Order_Mode order;

    PayClickListener(OrderListAdapter orderlistadapter, Order_Mode order_mode)
    {
        adapter = orderlistadapter;
        order = order_mode;
    }

    @Override
    public void onClick(View view)
    {
        // The Serializable cast fails at run time unless Order_Mode implements Serializable.
        adapter.activity.startWithData(ZhiFu.class, (Serializable)order);
    }
}
