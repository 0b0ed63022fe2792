// Stand-in for a microphone recording manager library (com.manager), which can't be had here; it holds nothing.
package com.manager.record;

import android.content.Context;

public class RecordManager {
	public RecordManager(Context context) {
	}
}
