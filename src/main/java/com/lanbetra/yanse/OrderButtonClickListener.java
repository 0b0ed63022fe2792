/*
 * Click listener that remembers a row position and passes it to User_Order.onClick, leaving all
 * handling to the activity.
 */
package com.lanbetra.yanse;

import android.view.View;

class OrderButtonClickListener
    implements android.view.View.OnClickListener
{
    final User_Order activity;
    private final int position;

    OrderButtonClickListener(User_Order activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(position);
    }
}
