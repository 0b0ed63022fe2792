/*
 * Click handler bound to one subject button with a fixed position; it updates the screen's
 * selected index, redraws the grid, then loads categories and sets the title from that subject.
 */
package com.lanbetra.yanse;

import android.view.View;

/**
 * Handles a click on one subject button: it selects that subject and reloads the categories for
 * it.
 */
class SubjectClickListener implements View.OnClickListener
{
    private final int position;
    final SubjectAdapter adapter;

    SubjectClickListener(SubjectAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Store the index before notifyDataSetChanged so the redraw highlights the new subject.
        adapter.owner.owner.subjectIndex = position;
        adapter.notifyDataSetChanged();
        // Both steps look up the same position, so categories and title describe one subject.
        adapter.owner.owner.loadCategories(adapter.getMode(position).id);
        adapter.owner.owner.showSubjectTitle(adapter.getMode(position).title);
    }
}
