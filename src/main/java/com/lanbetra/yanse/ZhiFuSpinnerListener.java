/*
 * Stores the chosen spinner position as ZhiFu's payMethod: position 1 makes ZhiFuPayCallback use
 * WeChat Pay, and any other position Alipay.
 */
package com.lanbetra.yanse;

import android.view.View;
import android.widget.AdapterView;

class ZhiFuSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ZhiFu owner;

    ZhiFuSpinnerListener(ZhiFu owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        this.owner.payMethod = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
