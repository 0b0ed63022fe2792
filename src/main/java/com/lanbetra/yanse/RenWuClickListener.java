/*
 * Click handler fixed to one position at creation; a click forwards that position, not the view,
 * to User_RenWu.onClick.
 */
package com.lanbetra.yanse;

import android.view.View;

class RenWuClickListener implements View.OnClickListener {
    private final int position;
    final User_RenWu owner;

    RenWuClickListener(User_RenWu owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.onClick(this.position);
    }
}
