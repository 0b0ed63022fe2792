package com.lanbetra.yanse.question;

import android.media.MediaPlayer;
import android.view.View;

import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;

/**
 * 回答播放点击
 */
class AnswerPlayClickListener implements View.OnClickListener {
	final QuestionItemView question;
	private final Ti_HuiDa_Mode mode;

	AnswerPlayClickListener(QuestionItemView questionItemView,Ti_HuiDa_Mode mode) {
		question = questionItemView;
		this.mode = mode;
	}

	/**
	 * This handler prepares and plays on the click thread, unlike the question tape. The player is
	 * released when the tape ends; a failure releases it and shows a message with the path.
	 */
	@Override
	public void onClick(View v) {
		question.tools.showMessage("正在播放:"+mode.getTape());
		// 播放
		MediaPlayer mp = new MediaPlayer(); 
		try {
			mp.setDataSource(mode.getTape());
			mp.prepare();
			mp.setOnCompletionListener(new PlayerReleaseListener());
			mp.start();
		} catch (Exception ex) {
			mp.release();
			question.tools.showMessage("播放失败:" + mode.getTape());
		}
		
	}
}
