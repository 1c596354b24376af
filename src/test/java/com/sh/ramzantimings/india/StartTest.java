package com.sh.ramzantimings.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsTheNoticeAndCancelClosesIt() {
		RamzanDayTimingACtivity a = Robolectric.setupActivity(RamzanDayTimingACtivity.class);
		assertEquals(a.getString(R.string.warning), ((TextView) a.findViewById(R.id.warningtv)).getText().toString());
		a.findViewById(R.id.cancelbutton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void continueWithNothingSavedOpensSettingsWithTheDefaults() throws InterruptedException {
		IntentForResult settings = ScreensTest.started(ScreensTest.dayView(), RamzanTiming.class, 3);

		// Its own thread, so that the wait is not queued behind other tests' screens.
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
		RamzanTiming s = Robolectric.buildActivity(RamzanTiming.class, settings.intent).setup().get();
		assertEquals("Fiqah-E-Hanfi", ((Spinner) s.findViewById(R.id.spinner1)).getSelectedItem().toString());
		assertFalse(((ToggleButton) s.findViewById(R.id.iftarNotifatcionbutoon)).isChecked());
		assertEquals(View.GONE, s.findViewById(R.id.sahernotificationtimell).getVisibility());
		assertEquals("30", ((EditText) s.findViewById(R.id.numberpickeret)).getText().toString());

		View bismillah = s.findViewById(R.id.imageView3);
		assertTrue(shadowOf(bismillah).getAnimations().get(0) instanceof AlphaAnimation);
		for (int i = 0; i < 100 && bismillah.getVisibility() != View.GONE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, bismillah.getVisibility());
		assertTrue(shadowOf((View) s.findViewById(R.id.savebutton)).getAnimations().get(0) instanceof AlphaAnimation);
	}
}
