/*
 * Binds Order_Mode rows for User_Order and chooses what each row's action button shows and does
 * from the activity's currentType. Rows keep a holder as the view tag, so recycled rows skip the
 * lookups. Type 1 rows get a pay action through PayClickListener, type 2 rows a finish or comment
 * action, type 3 rows hide the action area, and any other type gets a fallback label. Every row
 * also opens order details through OrderDetailClickListener.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.adapter.PagedModeAdapter;
import com.xlistview.XListView;

class OrderListAdapter extends PagedModeAdapter
{
    final User_Order activity;

    OrderListAdapter(User_Order activity, XListView listView)
    {
        super(listView);
        this.activity = activity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        OrderItemHolder orderitemholder;
        if(view == null)
        {
            view = activity.inflater.inflate(R.layout.inflate_order_listview, null);
            orderitemholder = new OrderItemHolder(this);
            orderitemholder.orderTitle = (TextView)view.findViewById(R.id.ind_order_title);
            orderitemholder.orderSource = (TextView)view.findViewById(R.id.ind_order_name);
            orderitemholder.orderTeaching = (TextView)view.findViewById(R.id.ind_order_time);
            orderitemholder.orderTotal = (TextView)view.findViewById(R.id.ind_order_price);
            orderitemholder.orderButton = (Button)view.findViewById(R.id.ind_order_payor);
            orderitemholder.orderLayout = (LinearLayout)view.findViewById(R.id.ind_itemlistview_layout);
            view.setTag(orderitemholder);
        } else
        {
            orderitemholder = (OrderItemHolder)view.getTag();
        }
        Order_Mode ordermode = (Order_Mode)getMode(i);
        orderitemholder.orderTitle.setText(ordermode.getTitle());
        orderitemholder.orderSource.setText(ordermode.getName());
        orderitemholder.orderTotal.setText(ordermode.getPrice());
        // A teachtype of 1, in any letter case, gets one prefix and any other value gets the
        // other, each followed by the hours.
        if(ordermode.getTeachtype().equalsIgnoreCase("1"))
            orderitemholder.orderTeaching.setText((new StringBuilder("\u9762\u6388 ")).append(ordermode.getHours()).toString());
        else
            orderitemholder.orderTeaching.setText((new StringBuilder("\u5728\u7EBF\u6388\u8BFE ")).append(ordermode.getHours()).toString());
        // Reset to visible on every bind because a recycled row may still be invisible from an
        // earlier type 3 bind.
        orderitemholder.orderLayout.setVisibility(View.VISIBLE);
        switch(activity.currentType)
        {
        case 1:
            orderitemholder.orderButton.setText("\u652F\u4ED8");
            orderitemholder.orderButton.setOnClickListener(new PayClickListener(this, ordermode));
            break;

        case 2:
            // Finish is offered only for an ordertype of 1 that is not closed; a closed order or
            // any other ordertype gets the comment action.
            if(ordermode.ordertype.equalsIgnoreCase("1") && !ordermode.close)
            {
                orderitemholder.orderButton.setText("\u7ED3\u8BFE");
                orderitemholder.orderButton.setOnClickListener(new FinishLessonClickListener(this, ordermode));
            } else
            {
                orderitemholder.orderButton.setText("\u8BC4\u4EF7");
                orderitemholder.orderButton.setOnClickListener(new OrderCommentClickListener(this, ordermode));
            }
            break;

        case 3:
            // INVISIBLE keeps the area's space in the row, unlike GONE.
            orderitemholder.orderLayout.setVisibility(View.INVISIBLE);
            orderitemholder.orderButton.setText("\u9690\u85CF");
            break;

        default:
            orderitemholder.orderButton.setText("\u672A\u77E5");
            break;
        }
        view.setOnClickListener(new OrderDetailClickListener(this, ordermode));
        return view;
    }
}
