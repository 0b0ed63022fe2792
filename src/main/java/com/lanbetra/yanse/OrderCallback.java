/*
 * Handles the reply to placing an order from KeChengItem: it builds an Order_Mode from the result,
 * shows a message followed by the order id and price, then opens ZhiFu with that order.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import java.io.Serializable;

import org.json.JSONException;

class OrderCallback extends NetTask
{
    final KeChengItem activity;

    OrderCallback(KeChengItem kechengitem)
    {
        activity = kechengitem;
    }

    @Override
    public void dispatchResult(MSCJSONObject mscjsonobject, MSCJSONArray mscjsonarray)
        throws JSONException
    {
        super.dispatchResult(mscjsonobject, mscjsonarray);
        Order_Mode ordermode = Order_Mode.fill(mscjsonobject);
        activity.helper.showMessage((new StringBuilder("\u4E0B\u5355\u6210\u529F,\u8BF7\u60A8\u5C3D\u5FEB\u5B8C\u6210\u652F\u4ED8")).append(ordermode.getId()).append(ordermode.getPrice()).toString());
        // The cast requires Order_Mode to implement Serializable; otherwise it throws
        // ClassCastException at run time.
        activity.startWithData(ZhiFu.class, (Serializable)ordermode);
    }
}
