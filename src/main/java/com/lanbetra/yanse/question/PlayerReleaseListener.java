/*
 * Releases each MediaPlayer it is attached to once playback completes.
 */
package com.lanbetra.yanse.question;

import android.media.MediaPlayer;

/**
 * 播放结束后释放播放器
 */
class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
