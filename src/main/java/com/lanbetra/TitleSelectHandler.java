package com.lanbetra;

import com.ixranor.mode.MSCMode;
import com.app.tool.ActivityResultCallback;
import com.app.tool.MSCActivity;

/**
 * Writes the picked mode's title into the education field, which the update listener later splits
 * on "-".
 */
class TitleSelectHandler extends ActivityResultCallback {
    final User_Set activity3;

    TitleSelectHandler(User_Set activity3, MSCActivity activity) {
        super(activity);
        this.activity3 = activity3;
    }

    @Override
    public void onResult(MSCMode mode) {
        this.activity3.educationView.setText(mode.getTitle());
    }
}
