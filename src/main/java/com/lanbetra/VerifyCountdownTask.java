/*
 * Runs on a pool thread for about 60 seconds. It posts one CountdownTextUpdater per second and
 * decrements the screen's countdownSeconds. At the end it clears countingDown and resets
 * countdownSeconds to 60, so a new code request can start another countdown.
 */
package com.lanbetra;

import android.widget.TextView;

class VerifyCountdownTask implements Runnable {
    final VerifyCodeRequestHandler parent;
    private final TextView codeView;

    VerifyCountdownTask(VerifyCodeRequestHandler parent, TextView codeView) {
        this.parent = parent;
        this.codeView = codeView;
    }

    @Override
    public void run() {
        for (int s = 0; s < 60; s++) {
            this.parent.activity.activity.runOnUiThread(new CountdownTextUpdater(this, s, this.codeView));
            // An interrupt is only printed, and the loop goes on with the next tick.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.parent.activity.countdownSeconds--;
        }
        this.parent.activity.countingDown = false;
        this.parent.activity.countdownSeconds = 60;
    }
}
