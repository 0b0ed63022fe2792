/*
 * Reply handler for Ke_Item's location request; the spinner gets its adapter and its listener only
 * once this reply arrives.
 */
package com.lanbetra.yanse;

import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * Fills the location spinner from rows, then attaches KeItemCitySelectListener.
 */
class KeItemSpinnerCallback extends NetTask {
    final Ke_Item owner;

    KeItemSpinnerCallback(Ke_Item owner, ApiRequest request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void dispatchResult(MSCJSONObject result, MSCJSONArray rows) throws JSONException {
        super.dispatchResult(result, rows);
        MSCMode[] list = MSCMode.fill(rows, 1);
        this.owner.locSpinner.setAdapter(new ModeSpinnerAdapter(this.owner.activity, list));
        // The listener is built with this callback, not with Ke_Item, so it reaches the activity
        // only through this callback's owner field.
        this.owner.locSpinner.setOnItemSelectedListener(new KeItemCitySelectListener(this));
    }
}
