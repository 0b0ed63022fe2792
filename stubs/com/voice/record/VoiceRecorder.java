// Stand-in for a microphone voice-recorder library (com.voice), which can't be had here: no sound is taken;
// with auto-stop, after the longest duration it writes a short silent WAV to its file (through com.recorder.audio.Recorder).
package com.voice.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.recorder.audio.Recorder;

import java.io.File;

public class VoiceRecorder {
	private final Recorder recorder;
	private int maxDurationSeconds;
	private boolean autoStop;

	public VoiceRecorder(Context context, File file) {
		recorder = new Recorder(file);
	}

	public void setMaxDuration(int seconds) {
		maxDurationSeconds = seconds;
	}

	public void setAutoStop(boolean autoStop) {
		this.autoStop = autoStop;
	}

	public void start() {
		recorder.start();
		if (autoStop) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					recorder.stop();
				}
			}, maxDurationSeconds * 1000L);
		}
	}
}
