/*
 * Shows a fixed about screen from its layout. Instead of building an options menu, it shows a
 * toast pointing to the back button and returns false, so no menu is displayed.
 */
package com.sh.ramzantimings.india;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

public class AboutRamazanTiming extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_ramazan_timing);
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
            
            Toast.makeText(getApplicationContext(), "Please Use Back Button to go to Calender", Toast.LENGTH_SHORT).show();
            return false;
    }

}
