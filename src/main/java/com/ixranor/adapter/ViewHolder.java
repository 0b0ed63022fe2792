/*
 * Caches a spinner row's TextView in the row tag for reuse.
 */
package com.ixranor.adapter;

import android.widget.TextView;

class ViewHolder {
	final ModeSpinnerAdapter adapter;
	TextView label;

	ViewHolder(ModeSpinnerAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
