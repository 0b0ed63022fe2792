/*
 * Renders User_QianBao's wallet records, reusing row views through WalletItemHolder tags. Each row
 * shows the record's four strings; rows after position 0 color the amount by its sign and the
 * total in yzj_lv, while position 0, the header row, stays black.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixranor.adapter.PagedModeAdapter;
import com.xlistview.XListView;

class WalletListAdapter extends PagedModeAdapter {
    final User_QianBao owner;

    WalletListAdapter(User_QianBao owner, XListView listView) {
        super(listView);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        WalletItemHolder holder;
        if (view == null) {
            holder = new WalletItemHolder(this);
            view = this.owner.inflater.inflate(R.layout.inflate_myqianbao, null);
            holder.walletTime = (TextView) view.findViewById(R.id.ind_myqianbao_time);
            holder.walletSource = (TextView) view.findViewById(R.id.ind_myqianbao_laiyuan);
            holder.walletAmount = (TextView) view.findViewById(R.id.ind_myqianbao_shuliang);
            holder.walletTotal = (TextView) view.findViewById(R.id.ind_myqianbao_leiji);
            view.setTag(holder);
        } else {
            holder = (WalletItemHolder) view.getTag();
        }
        // The cast needs every item to be a WalletRecord, which WalletListParser produces, header
        // included.
        WalletRecord record = (WalletRecord) getMode(position);
        holder.walletTime.setText(record.time);
        holder.walletSource.setText(record.source);
        holder.walletAmount.setText(record.amount);
        // Position 0 is the header row, so it keeps the layout's default colors, which a reused
        // row view gets back first.
        holder.walletAmount.setTextColor(this.owner.getResources().getColor(R.color.black));
        holder.walletTotal.setTextColor(this.owner.getResources().getColor(R.color.black));
        if (position > 0) {
            try {
                // amount is parsed as a whole number: 15 and 0 turn yzj_lv and -3 turns red; text
                // such as 1.5 throws, the catch skips both colors, and the row stays black.
                if (new Integer(record.amount).intValue() >= 0) {
                    holder.walletAmount.setTextColor(this.owner.getResources().getColor(R.color.yzj_lv));
                } else {
                    holder.walletAmount.setTextColor(this.owner.getResources().getColor(R.color.red));
                }
                holder.walletTotal.setTextColor(this.owner.getResources().getColor(R.color.yzj_lv));
            } catch (Exception ignored) {
            }
        }
        // Set outside the try, so the total text appears even when the amount fails to parse.
        holder.walletTotal.setText(record.total);
        return view;
    }
}
