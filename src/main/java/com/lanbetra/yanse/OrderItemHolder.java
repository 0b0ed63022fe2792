/*
 * Holds the views of one order row plus the adapter that created it; the view fields stay null
 * until assigned.
 */
package com.lanbetra.yanse;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemHolder {
    TextView orderTeaching;
    LinearLayout orderLayout;
    Button orderButton;
    TextView orderSource;
    TextView orderTitle;
    TextView orderTotal;
    final OrderListAdapter parent;

    OrderItemHolder(OrderListAdapter adapter) {
        this.parent = adapter;
    }
}
