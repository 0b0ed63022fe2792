/*
 * Click handler for the finish button of an order row: it posts an order/finish request carrying
 * the order id and hands the reply to FinishLessonCallback.
 */
package com.lanbetra.yanse;

import android.view.View;

import com.lanbetra.yanse.mode.Order_Mode;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

class FinishLessonClickListener
    implements android.view.View.OnClickListener
{
    final OrderListAdapter adapter;
    private final Order_Mode order;

    FinishLessonClickListener(OrderListAdapter adapter, Order_Mode order)
    {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view)
    {
        ApiRequest request = new ApiRequest("order", "finish");
        request.addParams(new QueryParam[] {
            new SelectedFormParam("id", order.getId())
        });
        request.markNoCache();
        // The callback gets this listener so it can reach the adapter and its activity for
        // navigation and refresh.
        request.submit(new FinishLessonCallback(this, order));
    }
}
