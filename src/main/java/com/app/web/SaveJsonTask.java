/*
 * Runnable that writes one JSON string to a file named by its key and reports write errors only to
 * the stack trace.
 */
package com.app.web;

import com.app.tool.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the text to AppUtils.logDir as "<key>.json", replacing an earlier file of that key.
 */
class SaveJsonTask implements Runnable {
	private final String key;
	private final String json;

	SaveJsonTask(String key, String json) {
		this.key = key;
		this.json = json;
	}

	@Override
	public void run() {
		File dir = new File(AppUtils.logDir);
		// The mkdirs result is ignored; if the directory cannot be made, opening the stream fails
		// with an IOException instead.
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, key + ".json"));
			try {
				out.write(json.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
