/*
 * Abstract base activity that holds the city, state, country, calendar type and Iftar notification
 * shared by the app's screens. Subclasses build their screen in getCurrentVeiw, and setCurrentView
 * calls it and then updates the city and calendar headings. Selections travel between screens as
 * intent extras, written by putInPuts and read by readInputs, and are stored and loaded through
 * LastVisitedCity. onActivityResult dispatches on request codes: 1 for the city picker, 2 for the
 * calendar type picker, and 3 for settings or the month view.
 */
package com.sh.ramzantimings.india;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Calendar;

public abstract class SuperActivity extends Activity{
	
	public static final int BUFFER_MINUTES_TO_SHOW_NEXT_DAY = 60;
	public String viewDate;
	public TableLayout table;
	public Region city;
	public Region state;
	public Region country;
	public Context context;
	public Region calenderType;	
	public LinearLayout currentDayRow;
	public boolean isCurrentDateLoaded;
	public LinearLayout tableForMonth;
	Spinner spinner1;

	/**
	 * Extra keys shared by putInPuts, readInputs and onActivityResult; the sending and receiving
	 * screens must use the same keys.
	 */
	public static String cityParameter = "City";
	public static String cityIdParameter = "CityId";

	public static String stateParameter = "State";
	public static String stateParameterId = "stateId";

	public static String calenderTypeId= "calenserTypeId";
	public static String calenderTypeName= "CalenderTypeName";
	public IftarNotification iftarNotification;
	 
	 public static enum Layout{
		 DAY,
		 MONTH,
		 SETTING;		 
	 }
	 
	 /**
	  * Set by subclasses to the screen they are showing.
	  */
	 public Layout currentLayout;
	
	
	public abstract void getCurrentVeiw();

	public void showsetting(View v){
		goToSettings();
	}
	
	public void displaySettingButton(){
		View v = findViewById(R.id.settingbutton);
		if(v!=null){
			AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);           
			alpha.setDuration(1000);
			alpha.setFillAfter(true);
			v.startAnimation(alpha);
		}
	}
	/**
	 * Runs only when a city is set. Names longer than 11 characters become their first 9 plus
	 * "..", so "Thiruvananthapuram" shows as "Thiruvana..", while an 11-character name shows
	 * whole. Views missing from the current layout are skipped.
	 */
	public void changeButtoonHeading(){

		if(city != null){			
			String displayCityName = city.getName();
			if(displayCityName.length()>11){
				displayCityName = displayCityName.substring(0, 9)+"..";
			}	
			
				TextView currentcitytv = (TextView)findViewById(R.id.currentcitytv);	    		
	    		if(displayCityName != null & currentcitytv != null){
	    			currentcitytv.setText(displayCityName);
	    		}
	    		
	    		TextView changecalendartypebutton = (TextView)findViewById(R.id.currentcalendartyptv);	    		
	    		if(changecalendartypebutton != null & calenderType != null){
	    			changecalendartypebutton.setText(calenderType.getName());
	    		}	    		
			
			 Button changeCityButton = (Button)findViewById(R.id.changecitybutton);	    		
	    		if(changeCityButton != null){
	    			changeCityButton.setText(displayCityName);
	    		}
	    
	    	displaySettingButton();
		}
	}
	
	/**
	 * Request code 3 makes onActivityResult rebuild this screen through setCurrentView when
	 * settings returns, whatever the result code.
	 */
	public void goToSettings(){		
		Intent getSettingActivity = new Intent(this,RamzanTiming.class);		
		putInPuts(getSettingActivity);
		startActivityForResult(getSettingActivity, 3);
	}
	
	/**
	 * Returns true only when city, state and calendar type are all stored. State is read only
	 * after a city is found, and calendar type only after a state, so with a partial store the
	 * later fields keep their earlier values. iftarNotification is always set, defaulting to off
	 * with "30".
	 */
	public boolean loadLastVisted(Context c){
		
		iftarNotification = LastVisitedCity.getIftarNotification(c);
		if(iftarNotification == null){
			iftarNotification = new IftarNotification(0,"30");
		}
		city = LastVisitedCity.getCity(c);
		if(city != null){
			state = LastVisitedCity.getState(c);
			if(state != null){
				this.calenderType = LastVisitedCity.getCalenderType(c);
				if(city != null && state != null && calenderType != null){
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean loadLastVisted(){
		return loadLastVisted(this);
	}
	
	public void requestCity(View V){
	   Intent getCityIntenet = new Intent(this,GetCityActivity.class);	   
	   putInPuts(getCityIntenet);
	   startActivityForResult(getCityIntenet, 1);	      
	}
	
	public void requestCalenderType(View V){
		   Intent getCalenderType = new Intent(this,GetCalenderTypeActivity.class);		   
		   startActivityForResult(getCalenderType, 2);	
		}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Takes a picked city only when none is set yet or its id differs. Missing extras default
		// to id 1. The new city and state are saved at once with the current calendar type and
		// notification.
		if(requestCode ==1 && resultCode == RESULT_OK){
			int cityId = data.getIntExtra(cityIdParameter,1);
			String cityName = data.getStringExtra(cityParameter);
			
			if(this.city == null || cityId != city.getId()){
				city = new Region(cityId,cityName);
				
				int stateId =data.getIntExtra(stateParameterId, 1);
				String stateName = data.getStringExtra(stateParameter);
				state = new Region(stateId,stateName);
				
				LastVisitedCity.save(getApplicationContext(),state, city,calenderType,iftarNotification);
				changeButtoonHeading();
			}
		}
		// Handles any result code, including a cancel, by rebuilding the view.
		if(requestCode == 3){
						
			setCurrentView();
			
		}
		
		if(requestCode == 2 && resultCode == RESULT_OK){
			int calenderTypeId= data.getIntExtra(this.calenderTypeId,1);
			String calenderTypeName= data.getStringExtra(this.calenderTypeName);
			
			// Rebuilds only when the calendar type id actually changes.
			if(this.calenderType.getId() != calenderTypeId){
				calenderType = new Region(calenderTypeId,calenderTypeName);
				setCurrentView();
			}
		}
	}
	
	/**
	 * Only non-null fields are written, so receivers must cope with absent extras.
	 */
	public void putInPuts(Intent i){
		if(city != null){
			i.putExtra(cityIdParameter, city.getId());
			i.putExtra(cityParameter, city.getName());
		}
		if(state != null){
			i.putExtra(stateParameterId, state.getId());
			i.putExtra(stateParameter, state.getName());
		}
		if(calenderType != null){
			i.putExtra(this.calenderTypeId, calenderType.getId());
			i.putExtra(this.calenderTypeName, calenderType.getName());
		}
	}
	
	/**
	 * A missing or empty name leaves that field unchanged, and a missing id defaults to 2. The
	 * view is rebuilt afterwards.
	 */
	public void readInputs(){
		Intent i = getIntent();
		String cityName = i.getStringExtra(cityParameter);
		if(cityName !=null && !cityName.equals("")){
			city = new Region(i.getIntExtra(cityIdParameter, 2),cityName);		
		}
		
		String calendarType = i.getStringExtra(this.calenderTypeName);
		if(calendarType !=null && !calendarType.equals("")){
			calenderType = new Region(i.getIntExtra(this.calenderTypeId, 2),calendarType);		
		}
		
		String stateName = i.getStringExtra(stateParameter);
		if(stateName !=null && !stateName.equals("")){
			state = new Region(i.getIntExtra(SuperActivity.stateParameterId, 2),i.getStringExtra(SuperActivity.stateParameter));		
		}		
		setCurrentView();
		
	}
	
	public void setCurrentView(){
		getCurrentVeiw();
		changeButtoonHeading();
	}
	
	/**
	 * Builds "day-month-year" from the current date into viewDate. The day is not padded, and the
	 * month gets a leading zero when it is below 10.
	 */
	public void deriveViewDate(){
		
		 Calendar c = Calendar.getInstance();
		 
	        int toDayDate = c.get(Calendar.DAY_OF_MONTH);
	        int toDayMonth = c.get(Calendar.MONTH);
	        int toDayYear = c.get(Calendar.YEAR);
	        
	        StringBuilder sb = new StringBuilder();
	        sb.append(toDayDate);
	        sb.append("-");
	        sb.append((toDayMonth<10)?"0"+toDayMonth:toDayMonth);
	        sb.append("-");
	        sb.append(toDayYear);
	        
	        viewDate = sb.toString();
	}
	
	public void getCountry(){
		// Takes the first country that Country.getAll returns.
		country = Country.getAll(this).get(0);
	}
	
	/**
	 * Default does nothing; RamzanTiming overrides it to open the day view.
	 */
	public void showDayView(){
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handles the settings menu item for every subclass that passes unhandled items up to
	    // here.
	    switch (item.getItemId()) {
	    case R.id.settingnuitem:
	    	this.goToSettings();
	    	return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	    
	}

}
