/*
 * Sets the verification button text for one countdown tick, and runs on the UI thread.
 */
package com.lanbetra;

import android.widget.TextView;

class CountdownTextUpdater implements Runnable {
    final VerifyCountdownTask parent;
    private final int secondsLeft;
    private final TextView view;

    CountdownTextUpdater(VerifyCountdownTask parent, int secondsLeft, TextView view) {
        this.parent = parent;
        this.secondsLeft = secondsLeft;
        this.view = view;
    }

    @Override
    public void run() {
        // With secondsLeft 0 the text is 60, and with 58 it is 2. At 59, the last tick, the idle
        // label is restored.
        if (this.secondsLeft >= 59) {
            this.view.setText("获取验证码");
        } else {
            this.view.setText(new StringBuilder(String.valueOf(60 - this.secondsLeft)).toString());
        }
    }
}
