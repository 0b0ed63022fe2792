/*
 * Keeps ZhiFu's goldAmount in step with the gold input, accepting only whole numbers from 1 up to
 * the score it was built with.
 */
package com.lanbetra.yanse;

import android.text.Editable;
import android.text.TextWatcher;

class ScoreTextWatcher implements TextWatcher {
    private final int maxScore;
    final ScoreHintCallback parent;
    int entered;

    ScoreTextWatcher(ScoreHintCallback parent, int maxScore) {
        this.parent = parent;
        this.maxScore = maxScore;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        if (sequence == null || sequence.toString().length() <= 0) {
            this.parent.owner.goldAmount = 0;
            return;
        }
        this.entered = Integer.valueOf(sequence.toString()).intValue();
        // With a score of 100, typing 120 clears the field; that setText calls this watcher again
        // with empty text, which resets goldAmount to 0.
        if (this.entered <= 0 || this.entered > this.maxScore) {
            this.parent.owner.goldInput.setText("");
        } else {
            this.parent.owner.goldAmount = this.entered;
        }
    }
}
