/*
 * Notification switch for User_SeZhi: the checked state goes to the HXSDKHelper model's
 * message-notification setting and is also saved through the owner as 1 or 0.
 */
package com.lanbetra.yanse;

import android.widget.CompoundButton;

import com.easemob.applib.controller.HXSDKHelper;

class SeZhiNotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final User_SeZhi owner;

    SeZhiNotifyCheckListener(User_SeZhi owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HXSDKHelper.getInstance().getModel().setSettingMsgNotification(isChecked);
        this.owner.saveSmsSetting(isChecked ? 1 : 0);
    }
}
