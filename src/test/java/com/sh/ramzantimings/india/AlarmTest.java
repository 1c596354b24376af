package com.sh.ramzantimings.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	Context context = RuntimeEnvironment.getApplication();
	ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	void saveMumbai(int notificationFlag) {
		LastVisitedCity.save(context, new Region(1, "Maharashtra"), new Region(1, "Mumbai"), new Region(1, "Fiqah-E-Hanfi"), new IftarNotification(notificationFlag, "30"));
	}

	static Calendar july1(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(2014, Calendar.JULY, 1, hour, minute, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** Checks that the one pending alarm is of the type and time given. */
	void assertPending(String type, Calendar at) {
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(type, shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmReceiver.ALRAM_TYPE));
		assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
	}

	@Test
	public void fireAlarmSchedulesWakeUpThenSaherThenIftar() {
		saveMumbai(1);
		AlarmReceiver receiver = new AlarmReceiver();
		receiver.fireAlarm(context, july1(2, 0));
		assertPending(AlarmReceiver.WAKE_UP_ALARM_TYPE, july1(4, 12));
		receiver.fireAlarm(context, july1(4, 20));
		assertPending(AlarmReceiver.SEHAR_ALARM_TYPE, july1(4, 42));
		receiver.fireAlarm(context, july1(12, 0));
		assertPending(AlarmReceiver.IFATR_ALARM_TYPE, july1(19, 20));
	}

	@Test
	public void fireAlarmFindsTheDayInAnOctoberCalendar() {
		saveMumbai(1);
		RamzanTimingDataBase helper = new RamzanTimingDataBase(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("insert into shramzancalender (cityid, calendertypeid, ramazanday, englishdate, sahertime, iftartime) values (?, ?, ?, ?, ?, ?)",
				new Object[] {1, 1, 1, "1-10-2014", "05:10", "18:20"});
		helper.close();
		Calendar october1 = july1(2, 0);
		october1.set(Calendar.MONTH, Calendar.OCTOBER);
		new AlarmReceiver().fireAlarm(context, october1);
		october1.set(Calendar.HOUR_OF_DAY, 4);
		october1.set(Calendar.MINUTE, 40);
		assertPending(AlarmReceiver.WAKE_UP_ALARM_TYPE, october1);
	}

	@Test
	public void wakeUpOpensTheDialogAndSaherBeeps() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sh.ramzantimings.india/" + R.raw.beep),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		AlarmReceiver receiver = new AlarmReceiver();

		receiver.onReceive(context, new Intent().putExtra(AlarmReceiver.ALRAM_TYPE, AlarmReceiver.WAKE_UP_ALARM_TYPE));
		assertEquals(NotificationDailogActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(players.isEmpty());

		receiver.onReceive(context, new Intent().putExtra(AlarmReceiver.ALRAM_TYPE, AlarmReceiver.SEHAR_ALARM_TYPE));
		assertEquals(R.raw.beep, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void switchingTheNotificationOffLeavesNoAlarmPending() {
		saveMumbai(1);
		new AlarmReceiver().fireAlarm(context, july1(2, 0));
		assertEquals(1, alarms.getScheduledAlarms().size());
		saveMumbai(0);
		ScreensTest.dayView();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertNull(PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE));
	}
}
