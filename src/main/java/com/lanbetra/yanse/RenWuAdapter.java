/*
 * Renders User_RenWu's two reward rows from the owner's current period data rather than from
 * stored models: titles come from the rewardNames map and values from the chosen data object.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.List;

class RenWuAdapter extends PagedModeAdapter {
    final RenWuTaskCallback parent;

    RenWuAdapter(RenWuTaskCallback parent, List list) {
        super(list);
        this.parent = parent;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RenWuItemHolder holder;
        if (view == null) {
            view = this.parent.owner.inflater.inflate(R.layout.inflate_renwu_listview, null);
            holder = new RenWuItemHolder(this);
            holder.title = (TextView) view.findViewById(R.id.ind_renwu_title);
            holder.info = (TextView) view.findViewById(R.id.ind_renwu_info);
            // The holder rides on the view's tag, so recycled rows skip findViewById.
            view.setTag(holder);
        } else {
            holder = (RenWuItemHolder) view.getTag();
        }
        MSCMode p = getMode(position);
        MSCJSONObject data = null;
        // currentType 1, 2 and 3 select the day, month and year objects stored by
        // RenWuTaskCallback.
        switch (this.parent.owner.currentType) {
            case 1:
                data = this.parent.owner.firstData;
                break;
            case 2:
                data = this.parent.owner.secondData;
                break;
            case 3:
                data = this.parent.owner.thirdData;
                break;
        }
        // Row 0 shows the sign entry; every later position, in practice row 1 of the two-item
        // list, shows the ask entry.
        if (position == 0) {
            p = new MSCMode();
            p.setTitle((String) this.parent.owner.rewardNames.get("sign"));
            p.setInfo(data.optString("sign"));
        } else {
            p = new MSCMode();
            p.setTitle((String) this.parent.owner.rewardNames.get("ask"));
            p.setInfo(data.optString("ask"));
        }
        holder.title.setText(p.getTitle());
        // A sign value of 5 is shown as 5金币.
        holder.info.setText(p.getInfo() + "金币");
        return view;
    }
}
