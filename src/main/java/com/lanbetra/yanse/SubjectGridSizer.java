/*
 * Sizing callback for the subject grid: given a measured row height it computes the row count from
 * the adapter and sets fixed layout params on the grid.
 */
package com.lanbetra.yanse;

import android.widget.LinearLayout;

import com.ixranor.callback.IntArrayListener;

/**
 * Resizes the subject grid to fit every button once a cell has been measured. sizes[0] is used as
 * the height of one row.
 */
class SubjectGridSizer implements IntArrayListener
{
    final SubjectAdapter adapter;

    SubjectGridSizer(SubjectAdapter adapter)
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
        // Example: 7 subjects give 3 rows, so the height is 3 × the row height plus 40 dp. A width
        // of MATCH_PARENT fills the parent.
        adapter.owner.owner.subjectGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i * sizes[0] + adapter.owner.owner.helper.dpToPx(40F)));
    }
}
