/*
 * Process-wide reader for one private text file: getInstance binds the single store to an
 * application context, and readContent loads the whole file and decodes it as UTF-8.
 */
package com.dalreto.core.record;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The device content kept in the app's private storage: the UTF-8 text of the file
 * "device_content" in Context.getFilesDir(). Nothing in the app writes it.
 */
public final class DeviceContentStore {
	public static final String FILE_NAME = "device_content";
	private static DeviceContentStore instance;
	private final Context context;

	private DeviceContentStore(Context context) {
		this.context = context;
	}

	/** One store per application context. */
	public static synchronized DeviceContentStore getInstance(Context context) {
		// Holding the application context keeps the static instance from pinning an activity; the
		// fallback covers a null application context.
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		// A different context replaces the store, so reads use the last context given.
		if (instance == null || instance.context != app) {
			instance = new DeviceContentStore(app);
		}
		return instance;
	}

	/** The stored text, or "" when there is none or it cannot be read. */
	public String readContent() {
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (!file.isFile()) {
			return "";
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Reads 4096-byte chunks until read returns -1; the whole file is held in memory
				// before decoding.
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
