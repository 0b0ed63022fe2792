/*
 * Adapter for the paged question list: each row view is inflated once with a QuestionItemView in
 * its tag, then on every bind gets the TiMuMode at that position and a new click listener.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;

import com.lanbetra.yanse.mode.TiMuMode;
import com.lanbetra.yanse.question.QuestionItemView;
import com.ixranor.adapter.PagedModeAdapter;
import com.xlistview.XListView;

/**
 * Paged list of questions. Each row reuses a QuestionItemView stored in the view's tag.
 */
class DaYiListAdapter extends PagedModeAdapter
{
    final User_DaYi activity;

    DaYiListAdapter(User_DaYi activity, XListView listView)
    {
        super(listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        QuestionItemView itemView;
        if(view == null)
        {
            itemView = new QuestionItemView(activity.activity);
            // Inflating with a null parent leaves the row's layout params for the list to assign.
            view = activity.inflater.inflate(R.layout.inflater_tilayout, null);
            itemView.bindViews(view);
            view.setTag(itemView);
        } else
        {
            itemView = (QuestionItemView)view.getTag();
        }
        // The cast expects TiMuMode items, which DaYiListParser produces.
        TiMuMode question = (TiMuMode)getMode(position);
        // On any tab other than 1, the item is flagged as the user's own question before it is
        // shown.
        if(activity.tabIndex != 1)
            question.ismytiwen = true;
        // The flag set above is written into the list's own item, so it stays true when the row is
        // rebound.
        itemView.showQuestion(question);
        // The listener is rebound on every bind so a reused row opens the item at its current
        // position.
        view.setOnClickListener(new DaYiItemClickListener(this, position));
        return view;
    }
}
