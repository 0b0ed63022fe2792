/*
 * Swipe-menu creator for the order list that leaves menu construction to User_Order.createMenu,
 * called with each menu the list asks for.
 */
package com.lanbetra.yanse;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;

class OrderMenuListener
    implements SwipeMenuCreator
{
    final User_Order activity;

    OrderMenuListener(User_Order activity)
    {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu)
    {
        activity.createMenu(menu);
    }
}
