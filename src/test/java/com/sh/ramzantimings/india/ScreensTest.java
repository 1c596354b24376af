package com.sh.ramzantimings.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	Context context = RuntimeEnvironment.getApplication();

	static void savePlace(Context c, int stateId, String state, int cityId, String city, int typeId, String type) {
		LastVisitedCity.save(c, new Region(stateId, state), new Region(cityId, city), new Region(typeId, type), new IftarNotification(0, "30"));
	}

	/** Starts the launcher and continues past the notice. */
	static RamzanDayTimingACtivity dayView() {
		RamzanDayTimingACtivity a = Robolectric.setupActivity(RamzanDayTimingACtivity.class);
		a.findViewById(R.id.continuebutton).performClick();
		return a;
	}

	/** Checks what the activity started for a result last, and returns it. */
	static IntentForResult started(Activity a, Class<?> expected, int requestCode) {
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(expected.getName(), r.intent.getComponent().getClassName());
		assertEquals(requestCode, r.requestCode);
		return r;
	}

	static Intent pick(Activity list, int listId, int position) {
		shadowOf((ListView) list.findViewById(listId)).performItemClick(position);
		assertTrue(list.isFinishing());
		return shadowOf(list).getResultIntent();
	}

	static void menu(Activity a, int id) {
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertTrue(a.onOptionsItemSelected(menu.findItem(id)));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String cell(TableLayout t, int row, int column) {
		return ((TextView) ((TableRow) t.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	@Test
	public void cityChosenInSettingsIsSavedAndShown() {
		RamzanTiming s = Robolectric.setupActivity(RamzanTiming.class);
		s.findViewById(R.id.changecitybutton).performClick();
		IntentForResult cityRequest = started(s, GetCityActivity.class, 1);
		GetCityActivity cities = Robolectric.buildActivity(GetCityActivity.class, cityRequest.intent).setup().get();

		IntentForResult stateRequest = started(cities, GetStateActivity.class, 1);
		GetStateActivity states = Robolectric.buildActivity(GetStateActivity.class, stateRequest.intent).setup().get();
		shadowOf(cities).receiveResult(stateRequest.intent, Activity.RESULT_OK, pick(states, R.id.listofstates, 1));
		assertEquals("Maharashtra", text(cities, R.id.getstatebutton));
		assertEquals("[Mumbai, Pune]", cities.listRegion.toString());

		cities.findViewById(R.id.getstatebutton).performClick();
		stateRequest = started(cities, GetStateActivity.class, 1);
		states = Robolectric.buildActivity(GetStateActivity.class, stateRequest.intent).setup().get();
		shadowOf(cities).receiveResult(stateRequest.intent, Activity.RESULT_OK, pick(states, R.id.listofstates, 0));
		assertEquals("[Kozhikode, Thiruvananthapuram]", cities.listRegion.toString());

		shadowOf(s).receiveResult(cityRequest.intent, Activity.RESULT_OK, pick(cities, R.id.listofcities, 1));
		assertEquals("Thiruvana..", text(s, R.id.changecitybutton));
		assertEquals("Thiruvananthapuram", LastVisitedCity.getCity(s).getName());
		assertEquals("Kerala", LastVisitedCity.getState(s).getName());
		assertEquals("Fiqah-E-Hanfi", LastVisitedCity.getCalenderType(s).getName());
	}

	@Test
	public void calendarTypeIsSavedOnlyOnceACityIsKnown() {
		RamzanTiming s = Robolectric.setupActivity(RamzanTiming.class);
		((Spinner) s.findViewById(R.id.spinner1)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please select a City", ShadowToast.getTextOfLatestToast());

		savePlace(context, 1, "Maharashtra", 1, "Mumbai", 1, "Fiqah-E-Hanfi");
		s = Robolectric.setupActivity(RamzanTiming.class);
		((Spinner) s.findViewById(R.id.spinner1)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, LastVisitedCity.getCalenderType(s).getId());
		assertEquals("Fiqah-E-Jafaria", LastVisitedCity.getCalenderType(s).getName());
	}

	@Test
	public void notificationIsSavedOnSaveAndEmptyMinutesTurnItOff() {
		savePlace(context, 1, "Maharashtra", 1, "Mumbai", 1, "Fiqah-E-Hanfi");
		RamzanTiming s = Robolectric.setupActivity(RamzanTiming.class);
		s.findViewById(R.id.iftarNotifatcionbutoon).performClick();
		assertEquals("ON", text(s, R.id.iftarNotifatcionbutoon));
		assertEquals(View.VISIBLE, s.findViewById(R.id.sahernotificationtimell).getVisibility());
		((EditText) s.findViewById(R.id.numberpickeret)).setText("45");
		s.findViewById(R.id.savebutton).performClick();
		assertTrue(s.isFinishing());
		assertEquals(1, LastVisitedCity.getIftarNotification(s).getIfatrNotificationFlag());
		assertEquals("45", LastVisitedCity.getIftarNotification(s).getIfatrNotificationTime());

		ActivityController<RamzanTiming> again = Robolectric.buildActivity(RamzanTiming.class).setup();
		assertTrue(((ToggleButton) again.get().findViewById(R.id.iftarNotifatcionbutoon)).isChecked());
		((EditText) again.get().findViewById(R.id.numberpickeret)).setText("");
		again.pause().stop();
		assertEquals(0, LastVisitedCity.getIftarNotification(s).getIfatrNotificationFlag());
		assertEquals("60", LastVisitedCity.getIftarNotification(s).getIfatrNotificationTime());
	}

	@Test
	public void backFromSettingsWithAPlaceBuildsTheDayPager() {
		RamzanDayTimingACtivity a = dayView();
		IntentForResult settings = started(a, RamzanTiming.class, 3);
		savePlace(context, 1, "Maharashtra", 1, "Mumbai", 1, "Fiqah-E-Hanfi");
		shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) a.findViewById(R.id.daytimingpager);
		assertEquals(30, pager.getAdapter().getCount());
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 21 ? 1 : 0, pager.getCurrentItem());
		assertEquals("Mumbai", text(a, R.id.currentcitytv));
		assertEquals("Fiqah-E-Hanfi", text(a, R.id.currentcalendartyptv));
		assertTrue(text(a, R.id.currentprayerdua).matches("(Saher|Iftar) Dua: .+"));
		View day1 = (View) pager.getAdapter().instantiateItem(pager, 0);
		String shown = ((TextView) day1.findViewById(R.id.currentparyertimetv)).getText() + " "
				+ ((TextView) day1.findViewById(R.id.nextprayertimetv)).getText();
		assertTrue(shown, shown.equals("04:42 19:20") || shown.equals("19:20 04:42"));
		assertEquals("30 June 2014", ((TextView) day1.findViewById(R.id.currentparyerdatetv)).getText().toString());
	}

	@Test
	public void aTypeWithNoRowsForTheCityShowsTheToast() {
		savePlace(context, 1, "Maharashtra", 2, "Pune", 2, "Fiqah-E-Jafaria");
		dayView();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Calender type  Fiqah-E-Jafariais not exists for your city"));
	}

	/** Opens the month view with the day view's button. */
	static MonthViewActivity monthView(RamzanDayTimingACtivity a) {
		a.findViewById(R.id.monthviewbutton).performClick();
		IntentForResult month = started(a, MonthViewActivity.class, 3);
		return Robolectric.buildActivity(MonthViewActivity.class, month.intent).setup().get();
	}

	@Test
	public void monthViewListsTheWholeMonth() {
		savePlace(context, 1, "Maharashtra", 1, "Mumbai", 1, "Fiqah-E-Hanfi");
		RamzanDayTimingACtivity a = dayView();
		MonthViewActivity m = monthView(a);
		TableLayout t = (TableLayout) m.findViewById(R.id.monthtable);
		assertEquals(31, t.getChildCount());
		assertEquals("1 30 June 2014 04:42 19:20", cell(t, 1, 0) + " " + cell(t, 1, 1) + " " + cell(t, 1, 2) + " " + cell(t, 1, 3));
		assertEquals("30", cell(t, 30, 0));
		assertEquals("Mumbai", text(m, R.id.currentcitytv));

		menu(a, R.id.changeviewlayoutmenu);
		started(a, MonthViewActivity.class, 3);
	}

	@Test
	public void typeChosenInTheMonthViewRebuildsTheMonth() {
		savePlace(context, 1, "Maharashtra", 1, "Mumbai", 1, "Fiqah-E-Hanfi");
		RamzanDayTimingACtivity a = dayView();
		MonthViewActivity m = monthView(a);
		m.findViewById(R.id.currentcalendartyptv).performClick();
		IntentForResult typeRequest = started(m, GetCalenderTypeActivity.class, 2);
		GetCalenderTypeActivity types = Robolectric.buildActivity(GetCalenderTypeActivity.class, typeRequest.intent).setup().get();
		shadowOf(m).receiveResult(typeRequest.intent, Activity.RESULT_OK, pick(types, R.id.listofcalendertypes, 1));
		assertEquals("Fiqah-E-Jafaria", text(m, R.id.currentcalendartyptv));
		assertEquals("04:52", cell((TableLayout) m.findViewById(R.id.monthtable), 1, 2));
	}

	@Test
	public void settingsFromTheDayAndMonthViewsRebuildThemFromWhatWasSaved() {
		savePlace(context, 1, "Maharashtra", 1, "Mumbai", 1, "Fiqah-E-Hanfi");
		RamzanDayTimingACtivity a = dayView();
		a.findViewById(R.id.settingbutton).performClick();
		IntentForResult settings = started(a, RamzanTiming.class, 3);
		savePlace(context, 2, "Kerala", 4, "Kozhikode", 1, "Fiqah-E-Hanfi");
		shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
		assertEquals("Kozhikode", text(a, R.id.currentcitytv));
		menu(a, R.id.settingnuitem);
		started(a, RamzanTiming.class, 3);

		MonthViewActivity m = monthView(a);
		m.findViewById(R.id.settingbutton).performClick();
		settings = started(m, RamzanTiming.class, 3);
		savePlace(context, 1, "Maharashtra", 2, "Pune", 1, "Fiqah-E-Hanfi");
		shadowOf(m).receiveResult(settings.intent, Activity.RESULT_OK, null);
		assertEquals("Pune", text(m, R.id.currentcitytv));
		assertEquals("04:39", cell((TableLayout) m.findViewById(R.id.monthtable), 1, 2));
	}

	@Test
	public void menusOpenAboutHelpAndTheDayView() {
		RamzanDayTimingACtivity a = Robolectric.setupActivity(RamzanDayTimingACtivity.class);
		menu(a, R.id.aboutmenu);
		assertEquals(AboutRamazanTiming.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		menu(a, R.id.helpmenuitem);
		Intent help = shadowOf(a).getNextStartedActivity();
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertTrue(shadowOf(h).getContentView() instanceof TextView);
		assertEquals(h.getString(R.string.help), ((TextView) shadowOf(h).getContentView()).getText().toString());

		RamzanTiming s = Robolectric.setupActivity(RamzanTiming.class);
		menu(s, R.id.changeviewlayoutmenu);
		assertEquals(RamzanDayTimingACtivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}
}
