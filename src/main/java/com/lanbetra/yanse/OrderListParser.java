/*
 * Turns the rows array of a list reply into Order_Mode items for User_Order; the reply object
 * itself is not read.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.Order_Mode;
import com.ixranor.adapter.ObjectArrayParser;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import java.util.List;

class OrderListParser implements ObjectArrayParser {
    final User_Order owner;

    OrderListParser(User_Order owner) {
        this.owner = owner;
    }

    @Override
    public List parse(MSCJSONObject json, MSCJSONArray list) {
        return Order_Mode.fillList(list);
    }
}
