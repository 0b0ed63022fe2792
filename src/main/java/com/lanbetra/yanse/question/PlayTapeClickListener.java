/*
 * Plays a question's tape: it shows the path, then runs a TapePlayerTask on a new thread so that
 * preparing the MediaPlayer does not block the click thread.
 */
package com.lanbetra.yanse.question;

import android.view.View;

import com.lanbetra.yanse.mode.TiMuMode;

/**
 * 播放音频点击
 */
class PlayTapeClickListener implements View.OnClickListener {
	final QuestionItemView question;
	private final TiMuMode mode;

	PlayTapeClickListener(QuestionItemView questionItemView,TiMuMode mode) {
		question = questionItemView;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		question.tools.showMessage("正在播放:"+mode.getTape());
		// 播放
		new Thread(new TapePlayerTask(PlayTapeClickListener.this, mode)).start();
	}
}
