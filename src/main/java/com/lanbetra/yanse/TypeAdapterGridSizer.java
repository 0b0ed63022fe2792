package com.lanbetra.yanse;

import android.widget.LinearLayout;

import com.ixranor.callback.IntArrayListener;

/**
 * Resizes the category grid to fit all cells. sizes[0] is used as the height of one row.
 */
class TypeAdapterGridSizer
    implements IntArrayListener
{
    final TypeListAdapter adapter;

    TypeAdapterGridSizer(TypeListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int sizes[])
    {
        // Three buttons per row; a partly filled row still takes a full row height.
        int i = adapter.getCount() / 3;
        if(adapter.getCount() % 3 != 0)
            i++;
        // Example: 4 categories give 2 rows, so the height is 2 × the row height plus 40 dp.
        adapter.owner.activity.categoryGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i * sizes[0] + adapter.owner.activity.helper.dpToPx(40F)));
    }
}
