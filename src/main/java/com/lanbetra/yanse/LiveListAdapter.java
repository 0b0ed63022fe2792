/*
 * Binds the favourite entries produced by LiveListParser into rows of the shared main list layout.
 * Rows follow the view-holder pattern: a row is inflated and its views looked up only once, the
 * holder is kept as the row's tag, and recycled rows reuse it. Each bind fills the avatar, title,
 * info and role icon and attaches a new LiveItemClickListener for that position.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCImgUrl;
import com.xlistview.XListView;

class LiveListAdapter extends PagedModeAdapter
{
    final User_Live activity;

    LiveListAdapter(User_Live activity, XListView listView)
    {
        super(listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        LiveViewHolder holder;
        // A null view means the list has no row to recycle, so a new one is inflated.
        if(view == null)
        {
            holder = new LiveViewHolder(this);
            view = activity.inflater.inflate(R.layout.inflate_mainlistviewlayout, null);
            holder.avatar = (ImageView)view.findViewById(R.id.ind_main_thimg);
            holder.title = (TextView)view.findViewById(R.id.ind_main_thname);
            holder.info = (TextView)view.findViewById(R.id.ind_main_thinfo);
            // Hides the rating and view-count fields of the shared row layout.
            view.findViewById(R.id.ind_main_haoping).setVisibility(View.GONE);
            view.findViewById(R.id.ind_main_kanguo).setVisibility(View.GONE);
            holder.roleIcon = (ImageView)view.findViewById(R.id.id_live_seximg);
            view.setTag(holder);
        } else
        {
            holder = (LiveViewHolder)view.getTag();
        }
        // The avatar URL comes from infoa, which the parser fills from the pic field.
        activity.imageLoader.display(holder.avatar, new MSCImgUrl(getMode(position).infoa));
        holder.info.setText(getMode(position).info);
        holder.title.setText(getMode(position).title);
        // Type 0 entries are teachers, all others students.
        if(getMode(position).type == 0)
            holder.roleIcon.setImageResource(R.drawable.laoshi);
        else
            holder.roleIcon.setImageResource(R.drawable.xuesheng);
        view.setOnClickListener(new LiveItemClickListener(this, position));
        return view;
    }
}
