/*
 * Reply handler for ZhiFu's score lookup: it writes the available score into the gold input's hint
 * and attaches a ScoreTextWatcher capped at that score.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

class ScoreHintCallback extends NetTask {
    final ZhiFu owner;

    ScoreHintCallback(ZhiFu owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MSCJSONObject result, MSCJSONArray rows) {
        int score = result.optInt("score");
        this.owner.goldInput.setHint("可用金币" + score);
        this.owner.goldInput.addTextChangedListener(new ScoreTextWatcher(this, score));
    }

    @Override
    public void onJsonLoaded(MSCJSONObject result) {
    }
}
