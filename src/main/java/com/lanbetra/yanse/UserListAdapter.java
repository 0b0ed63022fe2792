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
class UserListAdapter extends PagedModeAdapter
{
    final User_DaYi activity;

    UserListAdapter(User_DaYi userdayi, XListView xlistview)
    {
        super(xlistview);
        activity = userdayi;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        QuestionItemView questionitemview;
        if(view == null)
        {
            questionitemview = new QuestionItemView(activity.activity);
            view = activity.inflater.inflate(R.layout.inflater_tilayout, null);
            questionitemview.bindViews(view);
            view.setTag(questionitemview);
        } else
        {
            questionitemview = (QuestionItemView)view.getTag();
        }
        TiMuMode timumode = (TiMuMode)getMode(i);
        // On any tab other than 1, the item is flagged as the user's own question before it is
        // shown.
        if(activity.tabIndex != 1)
            timumode.ismytiwen = true;
        questionitemview.showQuestion(timumode);
        // The listener is rebound on every bind so a reused row opens the item at its current
        // position.
        view.setOnClickListener(new UserItemClickListener(this, i));
        return view;
    }
}
