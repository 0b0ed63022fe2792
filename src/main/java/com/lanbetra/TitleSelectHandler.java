/*
 * Activity result callback that writes the title of the returned MSCMode into the education view;
 * the save click later splits that text on hyphens.
 */
package com.lanbetra;

import com.ixranor.mode.MSCMode;
import com.app.tool.ActivityResultCallback;
import com.app.tool.MSCActivity;

class TitleSelectHandler extends ActivityResultCallback {
    final User_Set userSet;

    TitleSelectHandler(User_Set userSet, MSCActivity activity) {
        super(activity);
        this.userSet = userSet;
    }

    @Override
    public void onResult(MSCMode mode) {
        this.userSet.educationView.setText(mode.getTitle());
    }
}
