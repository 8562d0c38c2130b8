// Stand-in for Umeng feedback's conversation screen: a plain page with its title; feedback
// can't be sent, as the service is not there.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("意见反馈");
		setContentView(text);
	}
}
