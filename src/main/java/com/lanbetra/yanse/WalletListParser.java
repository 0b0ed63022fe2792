/*
 * Turns a wallet reply into WalletRecord rows for User_QianBao and, as it goes, shows the reply's
 * gold value in the owner's goldText. Entries come from the reply's list array, not from the rows
 * argument, and each addtime is formatted through AppUtils.
 */
package com.lanbetra.yanse;

import com.ixranor.adapter.ObjectArrayParser;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;

class WalletListParser implements ObjectArrayParser {
    final User_QianBao owner;

    WalletListParser(User_QianBao owner) {
        this.owner = owner;
    }

    @Override
    public List parse(MSCJSONObject result, MSCJSONArray rows) {
        this.owner.goldText.setText(result.optString("gold"));
        List<WalletRecord> list = new ArrayList();
        WalletRecord r;
        // header row only on the first page
        if (this.owner.list.page <= 1) {
            // The header is a WalletRecord of column titles, so it lands at adapter position 0,
            // where WalletListAdapter leaves it uncolored.
            r = new WalletRecord(this.owner);
            r.time = "时间";
            r.source = "来源";
            r.amount = "数量";
            r.total = "累计";
            list.add(r);
        }
        MSCJSONArray jsonList = result.optJSONArray("list");
        for (int i = 0; i < jsonList.length(); i++) {
            MSCJSONObject job = jsonList.optJSONObject(i);
            r = new WalletRecord(this.owner);
            r.time = AppUtils.formatDateTime(job.optString("addtime"));
            r.source = job.optString("infor");
            r.amount = job.optString("gold");
            r.total = job.optString("total");
            list.add(r);
        }
        return list;
    }
}
