/*
 * Makes the clicked position the selected category and notifies the adapter, so getView redraws
 * every button with the new highlight.
 */
package com.lanbetra.yanse;

import android.view.View;

class TypeItemClickListener
    implements View.OnClickListener
{
    private final int position;
    final TypeListAdapter adapter;

    TypeItemClickListener(TypeListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.owner.activity.categoryIndex = position;
        adapter.notifyDataSetChanged();
    }
}
