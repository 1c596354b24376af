/*
 * Shows a warning screen first and, once the user continues, a pager of day-by-day Ramazan timings
 * for the saved city, state and calendar type. If no complete selection is saved, it sends the
 * user to the settings screen instead. It relies on SuperActivity for the shared selection fields,
 * for putInPuts and for result handling. conitnue sets the layout to DAY and calls setCurrentView,
 * which runs getCurrentVeiw and then changeButtoonHeading. getCurrentVeiw loads the month calendar
 * into a DayViewPageAdapter and turns the pager to today's Ramazan day.
 */
package com.sh.ramzantimings.india;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

public class RamzanDayTimingACtivity extends SuperActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the warning layout is shown at start; the timing view is built when the user
		// presses continue, which calls conitnue.
		setContentView(R.layout.warninglayout);
		
	}
	
	/**
	 * Layout onClick handler: marks the DAY layout and lets setCurrentView rebuild the content and
	 * then the city and calendar headings.
	 */
	public void conitnue(View v){
		currentLayout = Layout.DAY;
		setCurrentView();		
	}
	
	public void cancel(View v){
		finish();		
	}
	
	/**
	 * Chooses the dua by the current hour: from 20:00 until before 8:00 it shows the Saher dua,
	 * otherwise the Iftar dua. For example, hour 22 or 5 gives Saher and hour 14 gives Iftar. It
	 * looks up views from the timingsfordate layout, so that layout must already be set.
	 */
	public void setDua(){
		TextView duaTV = (TextView)findViewById(R.id.currentprayerdua);
		LinearLayout buttonlayout = (LinearLayout)findViewById(R.id.buttonlayout);
		
		Calendar current = Calendar.getInstance();
		int hour = current.get(Calendar.HOUR_OF_DAY);
				
		if(duaTV !=null){
			if(hour >=20 || hour<8){
				duaTV.setText("Saher Dua: "+getString(R.string.shaherdua));
			}else{
				duaTV.setText("Iftar Dua: "+getString(R.string.iftardua));
			}
		}
		
		duaTV.setBackgroundResource(R.drawable.sunsetbackground);
		buttonlayout.setBackgroundResource(R.drawable.sunsetbackground);
		
	}
		
	@Override
	public void getCurrentVeiw() {
		
		// Without a saved city, state and calendar type, it defaults the calendar type to id 1 and
		// opens settings with request code 3. When settings returns, onActivityResult calls
		// setCurrentView, which runs this method again.
		if(!loadLastVisted()){
			calenderType = new Region(1,"Fiqah-E-Hanfi");
			goToSettings();
			return;
		}
		setContentView(R.layout.timingsfordate);		
		AlarmReceiver ar = new AlarmReceiver();
		ar.fireAlarm(this);
		setDua();		
		
		
        DayViewPageAdapter vp = new DayViewPageAdapter();
        vp.setCity(city);
        vp.setState(state);      
        vp.setCalenderType(calenderType);
        // A null or empty calendar shows a toast and returns before the adapter is attached,
        // leaving the pager empty.
        List<MonthCalender> mnthcalender= MonthCalender.getCalender(this, calenderType.getName(), city.getName(),state.getName());
        
        if(mnthcalender == null || mnthcalender.size() == 0){
        	Toast.makeText(getApplicationContext(),"Calender type  "+calenderType.getName()+"is not exists for your city, Please change the calendar type in setting page", Toast.LENGTH_LONG).show();
        	return;
        }
        vp.setMonthCalendar(mnthcalender);
        
        ViewPager myPager = (ViewPager) findViewById(R.id.daytimingpager);  
        myPager.setAdapter(vp);
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int year = c.get(Calendar.YEAR);
        // The month is padded to two digits. For example, day 5 of the seventh month gives
        // "5-07-<year>".
        String todate =day+"-"+((month+1)<10?"0":"")+(month+1)+"-"+year;
        MonthCalender mc= MonthCalender.getTimingForDay(this, calenderType.getName(), city.getName(),state.getName(),todate);
        Log.e("Ramzan Day ","To day "+todate);
        // The stored Ramazan day is 1-based while pager positions start at 0, so day 1 maps to
        // page 0. With no record for today, the pager shows page 0.
        int ramzanDay = (mc==null)?0:mc.getRamazanDayInt()-1;
        Log.e("Ramzan Day ","ramzanDay "+ramzanDay);
        // From 21:00 onward the pager moves one page ahead. For example, at 21:30 on Ramazan day 3
        // (page 2) it shows page 3, which is day 4.
        if(c.get(Calendar.HOUR_OF_DAY) >=21){
        	ramzanDay=ramzanDay+1;
        	
        }
        myPager.setCurrentItem(ramzanDay);
        setTitle("Ramazan Day Timings");
			
	}

	public void playBeep() {
		
	}
	
	public void changeView(View v){
		showMonthView();
	}
	
	/**
	 * Request code 3 makes SuperActivity.onActivityResult call setCurrentView when the month view
	 * returns, rebuilding this screen.
	 */
	public void showMonthView(){	
		Intent i = new Intent(this,MonthViewActivity.class);
		putInPuts(i);
		startActivityForResult(i, 3);		
		
	}
	
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.ramzan_timing, menu);
	        
	        return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // About and help start plain activities, and the change-view item opens the month
	        // view. Any other item goes to SuperActivity, which handles the settings item.
	        switch (item.getItemId()) {
	       
	        	case R.id.aboutmenu:
	        		Intent i = new Intent(this,AboutRamazanTiming.class);
	        		startActivity(i);
	        		break;
	        	case R.id.helpmenuitem:
	        		Intent i1 = new Intent(this,HelpActivity.class);
	        		startActivity(i1);
	        		break;
	             case R.id.changeviewlayoutmenu:
	            	 	changeView(null);
	            	 	break;	
	             default:
					return super.onOptionsItemSelected(item);

	        }
	        return true;
	    }

}
