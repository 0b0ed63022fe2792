/*
 * Holds the time, source, amount and total text views of one wallet row.
 */
package com.lanbetra.yanse;

import android.widget.TextView;

class WalletItemHolder {
    TextView walletAmount;
    TextView walletSource;
    TextView walletTime;
    TextView walletTotal;
    final WalletListAdapter parent;

    WalletItemHolder(WalletListAdapter parent) {
        this.parent = parent;
    }
}
