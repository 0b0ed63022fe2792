/*
 * Swipe-menu handler for User_Order's list: a click on any menu item, whatever its index, posts an
 * order/del request carrying the id of the order at that position.
 */
package com.lanbetra.yanse;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.adapter.PagedModeAdapter;
import com.app.web.ApiRequest;
import com.app.web.QueryParam;
import com.app.web.SelectedFormParam;

class OrderDeleteSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {
    private final PagedModeAdapter listAdapter;
    final User_Order owner;

    OrderDeleteSwipeListener(User_Order owner, PagedModeAdapter listAdapter) {
        this.owner = owner;
        this.listAdapter = listAdapter;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        Order_Mode order = (Order_Mode) this.listAdapter.getMode(position);
        ApiRequest request = new ApiRequest("order", "del");
        request.addParams(new QueryParam[]{new SelectedFormParam("id", order.getId())});
        request.submit(new OrderDeleteCallback(this));
        // Returning false lets the swipe menu library close the menu after the request is sent.
        return false;
    }
}
