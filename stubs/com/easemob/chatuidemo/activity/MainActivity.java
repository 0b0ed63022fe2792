// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) conversations and contacts screen; the chat service can't be had here.
// It only shows which page it was opened for (int extra "MSCActivity").
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("聊天/好友：" + getIntent().getIntExtra("MSCActivity", 0));
		setContentView(text);
	}
}
