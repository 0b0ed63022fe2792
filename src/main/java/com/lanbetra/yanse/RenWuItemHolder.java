/*
 * Holds the title and value text views of one reward row.
 */
package com.lanbetra.yanse;

import android.widget.TextView;

class RenWuItemHolder {
    TextView info;
    final RenWuAdapter parent;
    TextView title;

    RenWuItemHolder(RenWuAdapter parent) {
        this.parent = parent;
    }
}
