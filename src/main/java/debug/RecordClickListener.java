/*
 * Toggles the activity's shared recorder on each tap, relabels the button, and reveals the play
 * view after each stop.
 */
package debug;

import android.view.View;
import android.widget.Button;

import com.lanbetra.yanse.R;

/**
 * The record button: the first tap starts the activity's recorder, the next tap stops it and
 * shows the play view, since a recording now exists.
 */
class RecordClickListener implements View.OnClickListener {
	final MainActivity activity;

	RecordClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The recorder's own state picks the branch, so the label follows the recorder rather than
		// counting taps.
		if (activity.recorder.isRecording()) {
			activity.recorder.stop();
			((Button) v).setText("录音");
			activity.findViewById(R.id.play).setVisibility(View.VISIBLE);
		} else {
			activity.recorder.start();
			((Button) v).setText("停止");
		}
	}
}
