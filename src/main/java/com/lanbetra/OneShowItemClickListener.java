/*
 * Acts only on a tap whose position is the last index of the activity's images. It starts an
 * IntroSeenSaver on a new thread with a FinalDb handle, dismisses the dialog and finishes the
 * activity.
 */
package com.lanbetra;

import android.view.View;
import android.widget.AdapterView;

import net.tsz.afinal.FinalDb;

class OneShowItemClickListener implements AdapterView.OnItemClickListener {
	final OneShowActivity activity;

	OneShowItemClickListener(OneShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// With three images, only position 2 passes this check.
		if (position + 1 == activity.images.length) {
			FinalDb db = FinalDb.create(activity.activity);
			new Thread(new IntroSeenSaver(this, db)).start();
			activity.dialog.dismiss();
			activity.finishActivity();

		}
	}
}
