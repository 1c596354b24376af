package com.sh.ramzantimings.india;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by the wake-up alarm: tells the user to wake up for saher and sounds the beep.
 */
public class NotificationDailogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_dailog);
		new AlarmReceiver().playBeep(this);
	}

	public void close(View v) {
		finish();
	}

}
