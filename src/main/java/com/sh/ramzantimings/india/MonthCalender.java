package com.sh.ramzantimings.india;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One Ramazan day's saher and iftar for a city and calendar type. The date is kept in the key form
 * day-month-year with a two-digit month (for example "1-07-2014") and the times as HH:mm.
 */
public class MonthCalender {

	static String selectOuery = "select r.ramazanday, r.englishdate, r.sahertime, r.iftartime from shramzancalender r"
			+ " join shcity c on r.cityid = c._id join shstate s on c.stateid = s._id"
			+ " join shcalendertype t on r.calendertypeid = t._id"
			+ " where t.name = ? and c.name = ? and s.name = ?";

	int ramazanDay;
	String englishDate;
	String shaherTime;
	String iftarTime;

	public MonthCalender(int ramazanDay, String englishDate, String shaherTime, String iftarTime) {
		this.ramazanDay = ramazanDay;
		this.englishDate = englishDate;
		this.shaherTime = shaherTime;
		this.iftarTime = iftarTime;
	}

	/**
	 * The month in Ramazan-day order; empty when the type has no rows for the city.
	 */
	public static List<MonthCalender> getCalender(Context context, String calenderTypeName, String cityName, String stateName) {
		return getAll(context, selectOuery + " ORDER BY r.ramazanday", calenderTypeName, cityName, stateName);
	}

	/**
	 * The row for the date key, or null when there is none.
	 */
	public static MonthCalender getTimingForDay(Context context, String calenderTypeName, String cityName, String stateName, String date) {
		List<MonthCalender> l = getAll(context, selectOuery + " and r.englishdate = ?", calenderTypeName, cityName, stateName, date);
		return l.size() > 0 ? l.get(0) : null;
	}

	static List<MonthCalender> getAll(Context context, String query, String... args) {
		List<MonthCalender> days = new ArrayList<MonthCalender>();
		SQLiteDatabase db = (new RamzanTimingDataBase(context)).getReadableDatabase();
		Cursor cursor = db.rawQuery(query, args);
		while (cursor.moveToNext()) {
			days.add(new MonthCalender(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
		}
		cursor.close();
		db.close();
		return days;
	}

	public int getRamazanDayInt() {
		return ramazanDay;
	}

	public String getShaherTime() {
		return shaherTime;
	}

	public String getIftarTime() {
		return iftarTime;
	}

	public int getSherHour() {
		return Integer.parseInt(shaherTime.split(":")[0]);
	}

	public int getSherMin() {
		return Integer.parseInt(shaherTime.split(":")[1]);
	}

	public int getIftarHour() {
		return Integer.parseInt(iftarTime.split(":")[0]);
	}

	public int getIftarMin() {
		return Integer.parseInt(iftarTime.split(":")[1]);
	}

	/**
	 * The date with its month as a word, for example "1 July 2014".
	 */
	public String getEnglishDateInMonthWord() {
		try {
			return new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH)
					.format(new SimpleDateFormat("d-MM-yyyy", Locale.ENGLISH).parse(englishDate));
		} catch (ParseException e) {
			return englishDate;
		}
	}
}
