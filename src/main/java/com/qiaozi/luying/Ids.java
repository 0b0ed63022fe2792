package com.qiaozi.luying;

import com.lanbetra.yanse.R;

/** View ids of the recorder screen (debug.MainActivity). */
public final class Ids {
	public static final int play = R.id.play;
	public static final int record = R.id.record;
}
