// Stand-in for the chat SDK demo's (com.easemob.chatuidemo) chat screen; the chat service can't be had here.
// It only shows whom the chat was opened with (extra "userId").
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("聊天：" + getIntent().getStringExtra("userId"));
		setContentView(text);
	}
}
