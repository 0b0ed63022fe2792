package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.yanse.mode.ZhuanYeKe;

/**
 * Opens Teacher_Item with the clicked item's id; the click position is used directly as the adapter
 * position.
 */
class KeItemClickListener implements AdapterView.OnItemClickListener {
    final Ke_Item owner;

    KeItemClickListener(Ke_Item owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ZhuanYeKe teacher = (ZhuanYeKe) this.owner.adapter.getItemAt(position);
        this.owner.startWithData(Teacher_Item.class, teacher.getId());
    }
}
