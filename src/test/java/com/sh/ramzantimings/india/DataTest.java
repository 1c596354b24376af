package com.sh.ramzantimings.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void statesAndCitiesAreListedByName() {
		assertEquals("[Kerala, Maharashtra]", State.getAll(context, 1).toString());
		assertEquals("[Mumbai, Pune]", City.getAll(context, 1).toString());
		assertEquals("[Kozhikode, Thiruvananthapuram]", City.getAll(context, 2).toString());
	}

	@Test
	public void monthAndDayTimingsForACityAndType() {
		List<MonthCalender> month = MonthCalender.getCalender(context, "Fiqah-E-Hanfi", "Mumbai", "Maharashtra");
		assertEquals(30, month.size());
		for (int i = 0; i < month.size(); i++) {
			assertEquals(i + 1, month.get(i).getRamazanDayInt());
		}
		MonthCalender first = month.get(0);
		assertEquals("30 June 2014", first.getEnglishDateInMonthWord());
		assertEquals("04:42", first.getShaherTime());
		assertEquals("19:20", first.getIftarTime());
		assertEquals(4, first.getSherHour());
		assertEquals(42, first.getSherMin());
		assertEquals(19, first.getIftarHour());
		assertEquals(20, first.getIftarMin());
		assertTrue(MonthCalender.getCalender(context, "Fiqah-E-Jafaria", "Pune", "Maharashtra").isEmpty());

		MonthCalender day = MonthCalender.getTimingForDay(context, "Fiqah-E-Jafaria", "Mumbai", "Maharashtra", "1-07-2014");
		assertEquals(2, day.getRamazanDayInt());
		assertEquals("1 July 2014", day.getEnglishDateInMonthWord());
		assertNull(MonthCalender.getTimingForDay(context, "Fiqah-E-Hanfi", "Mumbai", "Maharashtra", "30-07-2014"));
	}

	@Test
	public void saveStoresThePlaceThenReplacesIt() {
		assertNull(LastVisitedCity.getCity(context));
		LastVisitedCity.save(context, new Region(1, "Maharashtra"), new Region(2, "Pune"), new Region(1, "Fiqah-E-Hanfi"), new IftarNotification(1, "45"));
		LastVisitedCity.save(context, new Region(2, "Kerala"), new Region(4, "Kozhikode"), new Region(2, "Fiqah-E-Jafaria"), new IftarNotification(0, "60"));
		assertEquals(1, Region.getAll(context, "select _id, cityname from shlastvisitedcity").size());
		assertEquals("Kozhikode", LastVisitedCity.getCity(context).getName());
		assertEquals(2, LastVisitedCity.getState(context).getId());
		assertEquals("Fiqah-E-Jafaria", LastVisitedCity.getCalenderType(context).getName());
		assertEquals(0, LastVisitedCity.getIftarNotification(context).getIfatrNotificationFlag());
		assertEquals("60", LastVisitedCity.getIftarNotification(context).getIfatrNotificationTime());
	}

	@Test
	public void upgradeRebuildsEveryTableFromTheAsset() {
		LastVisitedCity.save(context, new Region(1, "Maharashtra"), new Region(2, "Pune"), new Region(1, "Fiqah-E-Hanfi"), new IftarNotification(1, "45"));
		RamzanTimingDataBase helper = new RamzanTimingDataBase(context);
		helper.onUpgrade(helper.getWritableDatabase(), 7, 8);
		helper.close();
		assertNull(LastVisitedCity.getCity(context));
		assertEquals("[India]", Country.getAll(context).toString());
		assertEquals("[Fiqah-E-Hanfi, Fiqah-E-Jafaria]", CalederType.getAll(context).toString());
		assertEquals(30, MonthCalender.getCalender(context, "Fiqah-E-Hanfi", "Kozhikode", "Kerala").size());
	}
}
