/*
 * Receives the alarm broadcasts this class schedules for itself and then schedules the next one,
 * so one pending alarm keeps passing on to the next. A wake-up alarm opens a dialog activity, and
 * a sehar or iftar alarm plays a beep. Scheduling reads the saved city, state, calendar type and
 * notification settings from LastVisitedCity. It then looks up that day's timings and sets the
 * first of wake-up, sehar or iftar that is still ahead, moving to the next day when all have
 * passed.
 */
package com.sh.ramzantimings.india;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Extra key holding one of the three type values below; setAlarm writes it and onReceive reads
	 * it to choose the action.
	 */
	static String ALRAM_TYPE = "AlramType";
	static String SEHAR_ALARM_TYPE =  "Saher";
	static String WAKE_UP_ALARM_TYPE ="WakeUp";
	static String IFATR_ALARM_TYPE ="Iftar";
	@Override
	public void onReceive(Context context, Intent intent) {
		String alramType =intent.getStringExtra(ALRAM_TYPE);
		Log.e("Recived ","alramType "+alramType);
		if(alramType.equals(WAKE_UP_ALARM_TYPE)){
			// A receiver's context is not an Activity, so the new-task flag is needed to start an
			// activity from here.
			Intent i = new Intent(context,NotificationDailogActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}else if(alramType.equals(SEHAR_ALARM_TYPE)||alramType.equals(IFATR_ALARM_TYPE)){
			playBeep(context);
		}
		// The 5 second offset moves the reference time past the minute of the alarm that just
		// fired. Without it, the same alarm could be chosen again.
		this.fireAlarm(context,5000l);
	}
	MediaPlayer mPlayer;
	/**
	 * Each call creates its own player and frees it in the completion listener, so overlapping
	 * beeps don't share a player.
	 */
	public void playBeep(Context context){
	    MediaPlayer mPlayer = MediaPlayer.create(context, R.raw.beep);
	    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        public void onCompletion(MediaPlayer mp) {
	            mp.release();
	        }
	    });
	    mPlayer.start();
	}
	public Region city ,state,clanderType;
	IftarNotification iftarNotification;
	/**
	 * Fills the fields from the saved row and returns true only when city, state and calendar type
	 * are all found. With no saved notification it defaults to flag 0 and "30", and flag 0 makes
	 * fireAlarm schedule nothing.
	 */
	public boolean loadLastVisted(Context c) {
		 
		boolean loaded = false;
		iftarNotification = LastVisitedCity.getIftarNotification(c);
		if(iftarNotification == null){
			iftarNotification = new IftarNotification(0, "30");
		}
		city = LastVisitedCity.getCity(c);
		if(city != null){
			state = LastVisitedCity.getState(c);
			if(state != null){
				clanderType = LastVisitedCity.getCalenderType(c);
				if(city != null && state != null && clanderType != null )
					loaded =true;
			}
		}
		 return loaded;
	}
	/**
	 * Restarts the search at 00:01 of the next day, so fireAlarm looks up the next day's timings.
	 * It doesn't cancel first, because setAlarm replaces any pending alarm itself.
	 */
	public void fireNextAlarm(Context context){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 1);
		this.fireAlarm(context, c);
	}
	Dialog dialog;
	
	/**
	 * Cancels any pending alarm, then schedules from the current moment.
	 */
	public void fireAlarm(Context context){
		this.cancelAlram(context);
		this.fireAlarm(context, Calendar.getInstance());
	}
	/**
	 * Reschedules from the current time moved wait milliseconds ahead, without blocking the
	 * calling thread.
	 */
	public void fireAlarm(Context context,long wait){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MILLISECOND, (int) wait);
		this.cancelAlram(context);
		this.fireAlarm(context, c);
	}
	/**
	 * Matches the alarm set in setAlarm by target class and request code 0. Extras are ignored
	 * when PendingIntents are matched, so this finds that alarm whatever its type.
	 */
	public void cancelAlram(final Context context) {
		Intent AlarmIntent = new Intent(context, AlarmReceiver.class);
		final PendingIntent Sender = PendingIntent.getBroadcast(context, 0,
				AlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Sender.cancel();
		final AlarmManager AlmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AlmMgr.cancel(Sender);
	}
	/**
	 * Picks the first of wake-up, sehar and iftar that is strictly later than c. For example, with
	 * sehar at 04:30 and notification time "30", wake-up is 04:00. At 03:50 a WAKE_UP alarm is set
	 * for 04:00. At 04:10 wake-up has passed, so SEHAR is set for 04:30. At 05:00 iftar is set if
	 * still ahead, otherwise the next day is tried.
	 */
	public void fireAlarm(Context context,Calendar c){
		if(loadLastVisted(context)){
			// Flag 0 means notifications are off, and no alarm is set here.
			if(iftarNotification.getIfatrNotificationFlag()!=0){
				if(!iftarNotification.getIfatrNotificationTime().equals("")){
					// The stored text must be a whole number of minutes; any other text makes
					// parseInt throw NumberFormatException.
					int notifcationMinutesBefor = Integer.parseInt(iftarNotification.getIfatrNotificationTime());
					// Only seconds are zeroed, so all candidate times carry the same milliseconds
					// as the reference and compare on whole minutes.
					c.set(Calendar.SECOND, 0);
					
					// A reference earlier than the fixed season start is moved up to it, so
					// lookups never ask for a day before that start. This start keeps the current
					// hour and minute.
					Calendar ramzanStart = Calendar.getInstance();
					ramzanStart.set(Calendar.YEAR, 2014);
					ramzanStart.set(Calendar.MONTH, Calendar.JUNE);
					ramzanStart.set(Calendar.DATE, 30);
					ramzanStart.set(Calendar.SECOND, 0);
				
					if(c.getTimeInMillis()<ramzanStart.getTimeInMillis()){
						c=ramzanStart;
					}
				
					// Every candidate time must be strictly greater than this instant to be
					// chosen.
					long currentMillSeconds = c.getTimeInMillis();
					
					int month = c.get(Calendar.MONTH);
					int day=c.get(Calendar.DAY_OF_MONTH);
					int year = c.get(Calendar.YEAR);
					
					
					// Builds the lookup key as day-month-year, the month padded to two digits. For
					// example, day 5 with month index 6 gives "5-07-" followed by the year.
					String todate = day+"-"+((month+1)<10?"0":"")+(month+1)+"-"+year;
							
					MonthCalender mc = MonthCalender.getTimingForDay(context, clanderType.getName(), city.getName(), state.getName(), todate);
					
					// With no timing row for that day, nothing is scheduled and the chain stops
					// until fireAlarm is called again.
					if(mc!=null){
						
						int calendarSaherMin = mc.getSherMin();
						int calendarSaherHR = mc.getSherHour();
						
						
						// Hour and minute are replaced on the reference date, so the sehar time is
						// on the same day as the lookup key.
						c.set(Calendar.HOUR_OF_DAY, calendarSaherHR);
						c.set(Calendar.MINUTE, calendarSaherMin);
						Log.e("New Date Saher","Calendar "+c.get(Calendar.YEAR)+"-"+c.get(Calendar.DAY_OF_MONTH)+"-"+(c.get(Calendar.MONTH)+1)+" "+c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE));
						long saherMillSeconds= c.getTimeInMillis();
						////////////Wake up alarm
						Log.e("notifcationMinutesBefor",notifcationMinutesBefor+" ");
						// Calendar.add rolls back across midnight if the minutes exceed the sehar
						// time of day.
						c.add(Calendar.MINUTE , -notifcationMinutesBefor);
						long wakeupMillSeconds= c.getTimeInMillis();
						// A wake-up equal to the reference is not taken. This is why the 5 second
						// offset lets a just-fired alarm move on to the next type.
						if(wakeupMillSeconds> currentMillSeconds){
							setAlarm(context, WAKE_UP_ALARM_TYPE, c);
						}else{
							////////Saher alarm
							c.add(Calendar.MINUTE , notifcationMinutesBefor);
							if(saherMillSeconds> currentMillSeconds){
								setAlarm(context, SEHAR_ALARM_TYPE, c);
							}else{
								////// Iftar Alarm
								int calendarIftarMin = mc.getIftarMin();
								int calendarIftarHR = mc.getIftarHour();
								
								
								// Iftar uses the same date as the sehar lookup; only hour and
								// minute change.
								c.set(Calendar.HOUR_OF_DAY, calendarIftarHR);
								c.set(Calendar.MINUTE, calendarIftarMin);
								long iftaMillSeconds= c.getTimeInMillis();
								Log.e("Iftar Date","Calendar "+c.get(Calendar.YEAR)+"-"+c.get(Calendar.DAY_OF_MONTH)+"-"+(c.get(Calendar.MONTH)+1)+" "+c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE));
								if(iftaMillSeconds> currentMillSeconds){
									setAlarm(context, IFATR_ALARM_TYPE, c);
								}else{
									//////////// go to next day and set alarm
									fireNextAlarm(context);
								}
							}
						}	
					}	
				}
			}
			
			
		}
		
	
	}
	/**
	 * Schedules an RTC_WAKEUP alarm at the calendar's wall-clock time, which wakes the device.
	 * FLAG_CANCEL_CURRENT with request code 0 builds a fresh PendingIntent carrying the new type
	 * and replaces any earlier one, so at most one alarm of this receiver is pending.
	 */
	public void setAlarm(Context context,String alermType,Calendar calendar){
		Intent AlarmIntent = new Intent(context, AlarmReceiver.class);
		AlarmIntent.putExtra(ALRAM_TYPE, alermType);
		final PendingIntent Sender = PendingIntent.getBroadcast(context, 0, AlarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		final AlarmManager AlmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AlmMgr.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), Sender);
		Log.e("Alarm",alermType+" Time "+calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.DAY_OF_MONTH)+"-"+(calendar.get(Calendar.MONTH)+1)+" "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));
		Log.e("Alarm","Current "+Calendar.getInstance().get(Calendar.YEAR)+"-"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"-"+(Calendar.getInstance().get(Calendar.MONTH)+1)+" "+Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+Calendar.getInstance().get(Calendar.MINUTE));
		// Integer division by 60000 truncates, so an alarm 90 seconds ahead logs as 1 minute.
		Log.e("Alarm","next Alarm is " +alermType+" after "+(calendar.getTimeInMillis()-Calendar.getInstance().getTimeInMillis())/60000+" Minutes" );
	}
}
