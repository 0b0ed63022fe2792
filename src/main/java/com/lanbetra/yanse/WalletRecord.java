/*
 * Wallet row as four display strings, plus the User_QianBao that created it.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCMode;

class WalletRecord extends MSCMode {
    String amount;
    final User_QianBao owner;
    String source;
    String time;
    String total;

    WalletRecord(User_QianBao owner) {
        this.owner = owner;
    }
}
