// Stand-in for a microphone recorder library (com.recorder), which can't be had here: no sound is taken;
// stop() writes a short silent WAV (8 kHz, 16-bit, mono) so that a recording exists and a player can open it.
package com.recorder.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Recorder {
	private static final int SAMPLE_RATE = 8000;
	private static final int SILENCE_BYTES = SAMPLE_RATE / 5 * 2; // 0.2 s

	private File file;
	private boolean recording;

	public Recorder(File file) {
		this.file = file;
	}

	public void start() {
		recording = true;
	}

	/** A file without a path is replaced by a temporary file (the app's cache on a device); none made, nothing written. */
	public void stop() {
		if (!recording) {
			return;
		}
		recording = false;
		try {
			if (file.getPath().length() == 0) {
				file = File.createTempFile("record", ".wav");
			}
			file.getAbsoluteFile().getParentFile().mkdirs();
			writeSilentWav(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public File getFile() {
		return file;
	}

	private static void writeSilentWav(File out) throws IOException {
		byte[] wav = new byte[44 + SILENCE_BYTES];
		putAscii(wav, 0, "RIFF");
		putInt(wav, 4, 36 + SILENCE_BYTES);
		putAscii(wav, 8, "WAVE");
		putAscii(wav, 12, "fmt ");
		putInt(wav, 16, 16); // fmt chunk size
		putShort(wav, 20, 1); // PCM
		putShort(wav, 22, 1); // mono
		putInt(wav, 24, SAMPLE_RATE);
		putInt(wav, 28, SAMPLE_RATE * 2); // byte rate
		putShort(wav, 32, 2); // block align
		putShort(wav, 34, 16); // bits per sample
		putAscii(wav, 36, "data");
		putInt(wav, 40, SILENCE_BYTES);
		FileOutputStream stream = new FileOutputStream(out);
		try {
			stream.write(wav);
		} finally {
			stream.close();
		}
	}

	private static void putAscii(byte[] b, int at, String s) {
		for (int i = 0; i < s.length(); i++) {
			b[at + i] = (byte) s.charAt(i);
		}
	}

	private static void putInt(byte[] b, int at, int v) {
		putShort(b, at, v & 0xffff);
		putShort(b, at + 2, v >>> 16);
	}

	private static void putShort(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >>> 8);
	}
}
