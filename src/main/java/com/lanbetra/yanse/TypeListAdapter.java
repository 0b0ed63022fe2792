/*
 * Grid adapter for the category list built by TypeListCallback. Each cell is a button that is
 * highlighted when its position equals the activity's categoryIndex, and clicking it changes that
 * selection through TypeItemClickListener.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixranor.adapter.PagedModeAdapter;

import java.util.List;

class TypeListAdapter extends PagedModeAdapter
{
    final TypeListCallback owner;

    TypeListAdapter(TypeListCallback owner, List list)
    {
        super(list);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Recycled views are reused as they are, so the button is looked up again on every bind.
        if(view == null)
            view = owner.activity.inflater.inflate(R.layout.inflater_setkmtxitem, null);
        Button button = (Button)view.findViewById(R.id.ind_setkmtx_bt);
        if(position == owner.activity.categoryIndex)
        {
            button.setBackgroundResource(R.color.yanse_shenhui);
            button.setTextColor(owner.activity.getResources().getColor(R.color.white));
        } else
        {
            button.setBackgroundResource(R.color.hui);
            button.setTextColor(owner.activity.getResources().getColor(R.color.yanse_shenhui));
        }
        button.setText(getMode(position).title);
        button.setOnClickListener(new TypeItemClickListener(this, position));
        // Each bind schedules TypeAdapterGridSizer to resize the grid once the cell has been laid
        // out.
        owner.activity.helper.onLayoutReady(view, new TypeAdapterGridSizer(this));
        return button;
    }
}
