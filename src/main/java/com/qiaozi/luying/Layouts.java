package com.qiaozi.luying;

import com.lanbetra.yanse.R;

/** Layouts of the recorder screen (debug.MainActivity). */
public final class Layouts {
	public static final int main = R.layout.main;
}
