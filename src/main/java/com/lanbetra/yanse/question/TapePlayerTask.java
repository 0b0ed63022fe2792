package com.lanbetra.yanse.question;

import android.media.MediaPlayer;

import com.lanbetra.yanse.mode.TiMuMode;
import com.app.tool.AppUtils;

/**
 * 音频播放
 */
class TapePlayerTask implements Runnable {
	private final TiMuMode mode;
	final PlayTapeClickListener clickListener;

	TapePlayerTask(PlayTapeClickListener playTapeClickListener,TiMuMode mode) {
		clickListener = playTapeClickListener;
		this.mode = mode;
	}

	/**
	 * Runs off the UI thread, where prepare blocks until the source is ready. The player is released
	 * when the tape ends; any failure releases it and shows a toast with the path.
	 */
	@Override
	public void run() {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(mode.getTape());
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new PlayerReleaseListener());
			mediaPlayer.start();
		} catch (Exception ex) {
			mediaPlayer.release();
			AppUtils.showToast("播放失败:" + mode.getTape());
		}
	}
}
