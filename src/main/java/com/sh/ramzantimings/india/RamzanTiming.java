/*
 * Provides the settings screen, where the user picks a city, a calendar type and whether Iftar
 * notification is on, with its minutes. conitnue sets the layout, loads the country and restores
 * the last saved selection into the SuperActivity fields. getCurrentVeiw then fills the spinner,
 * city button, toggle and minutes field from those fields. saveStatus reads the toggle and minutes
 * back and persists them with the state, city and calendar type through LastVisitedCity.save. It
 * runs on stop, on the back key, from the back button and after a spinner change when a city is
 * set.
 */
package com.sh.ramzantimings.india;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.List;

public class RamzanTiming extends SuperActivity {
	
	/**
	 * Holds the last minutes text read from the field; shared by getCurrentVeiw, the toggle
	 * listener and saveStatus.
	 */
	String currentNotiifcationTimee;
	
	@Override
	public void onStop(){
		saveStatus();		
		super.onStop();
	}
	
	/**
	 * Nothing is saved until both state and city are set. The toggle counts as on only when its
	 * text equals "ON". Empty minutes force the notification off with "60". For example, ON with
	 * "15" gives IftarNotification(1,"15"), and ON with "" gives (0,"60").
	 */
	public void saveStatus(){		
		if(state == null || city == null) return;
		ToggleButton tb = (ToggleButton)findViewById(R.id.iftarNotifatcionbutoon);		
		String toglebuttonStatus = tb.getText().toString();
		
		EditText et = (EditText)findViewById(R.id.numberpickeret);
		
		if(et != null){
		        currentNotiifcationTimee = et.getText().toString();
		}
		
		if(currentNotiifcationTimee == null || currentNotiifcationTimee.equals("")){
			toglebuttonStatus="OFF";
			currentNotiifcationTimee="60";			
		}
		
		if(toglebuttonStatus.equals("ON")){
			iftarNotification = new IftarNotification(1,currentNotiifcationTimee);
		}else{
			iftarNotification = new IftarNotification(0,currentNotiifcationTimee);
		}			
		LastVisitedCity.save(this,state, city,calenderType,iftarNotification);
	}
	
	
	/**
	 * Saves before the default back handling closes the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        saveStatus();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// conitnue ignores its View argument, so it can be called directly with null.
		conitnue(null);		
		
	}

	public void cancel(View v){
		finish();
	}
	public void conitnue(View v){
		setContentView(R.layout.activity_ramzan_timing);		
		getCountry();
		setTitle("Ramazan Month Timings");
		context = getApplicationContext();
		currentLayout = Layout.SETTING;
		// The return value is ignored: fields with nothing stored keep their values, and only
		// calenderType gets a default (id 1).
		loadLastVisted();
		if(calenderType==null){
			calenderType = new Region(1,"Fiqah-E-Hanfi");
		}
		getCurrentVeiw();	
		
		// Fades the splash image out over 5 seconds while LoadBackButton waits the same time
		// before hiding it.
		disApearBismillaha();
    	LoadBackButton lbb = new LoadBackButton();
    	lbb.execute();
		
	}
	
	public void disApearBismillaha(){
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);           
		alpha.setDuration(5000);
		alpha.setFillAfter(false);
		View v = findViewById(R.id.imageView3);
		
		v.startAnimation(alpha);		
	}
	
	
	/**
	 * doInBackground sleeps 5 seconds off the UI thread, matching the 5000 ms fade. onPostExecute
	 * then runs on the UI thread to hide the image and fade in the save button. The Long result
	 * carries no value.
	 */
	class LoadBackButton extends AsyncTask<Void,Integer,Long>{
		
		protected Long doInBackground(Void... arg0) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Long res){
			//LoadBack Button
			View v = findViewById(R.id.imageView3);
			v.setVisibility(View.GONE);
			loadBackImage();
		}
	}
	
	
	
	
	public void loadBackImage(){
    	AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);           
		alpha.setDuration(1500);
		// fillAfter keeps the save button at full opacity after the 1.5 second fade-in ends.
		alpha.setFillAfter(true);
		View v = findViewById(R.id.savebutton);
		
		v.startAnimation(alpha);
		
    }
	
	public void changeView(View v){	
		showDayView();		
	}
	
	@Override
	public void showDayView(){	
		// Passes the current selection as extras. It uses plain startActivity, so no result comes
		// back here.
		Intent i = new Intent(this,RamzanDayTimingACtivity.class);
		putInPuts(i);
		startActivity(i);
	}
	
	
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.month_view, menu);
	        
	        // The toast appears each time the menu is created.
	        Toast.makeText(getApplicationContext(),"Please Use Back Button to go to Calender", Toast.LENGTH_SHORT).show();
	        
	        return true;
	    }
	  
	    @Override
	    public boolean onPrepareOptionsMenu(Menu menu) {
	        
	        // The toast appears each time the menu is about to be shown.
	        Toast.makeText(getApplicationContext(),"Please Use Back Button to go to Day View, If you select required City", Toast.LENGTH_SHORT).show();
	        return super.onPrepareOptionsMenu(menu);
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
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
	    
	    public void setSpinnerSelection(){
	    	Spinner s = (Spinner)findViewById(R.id.spinner1);
	    	if(calenderType!=null){
	    	// Spinner position 0 is assumed to hold "Fiqah-E-Hanfi", and any other name selects
	    	// position 1. false turns off the selection animation.
	    	if(calenderType.getName().equals("Fiqah-E-Hanfi")){
	    		s.setSelection(0, false);
	    	}else{
	    		s.setSelection(1, false);
	    	}
	    	}
	    	addListenertoSpinner();
	    }
	 
	    
	    public void addListenertoSpinner(){
	    	final Spinner s = (Spinner)findViewById(R.id.spinner1);
	    	s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int pos, long arg3) {
					// Looks up the chosen name among all calendar types and takes the id and name
					// of the match. If no name matches, calenderType keeps its old value. The
					// selection is then saved if a city is set.
					String newCalendarType = parent.getSelectedItem().toString();
					
					if(calenderType != null || !newCalendarType.equals( calenderType.getName())){
						List<Region> l = CalederType.getAll(getApplicationContext());
	
						for (int i=0;i<l.size();i++) {
							if(l.get(i).getName().equals(newCalendarType)){
								calenderType = new CalederType(l.get(i).getId(),l.get(i).getName());
							}						
							
						}
					}
					if(city == null ){
						Toast.makeText(getApplicationContext(),"Please select a City", Toast.LENGTH_LONG).show();
					}else{
						saveStatus();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
			});
	    }
	
	
	@Override
	public void getCurrentVeiw() {		
		// Restores the spinner and city button first, then the notification controls from
		// iftarNotification. loadLastVisted always sets that field, defaulting to (0,"30").
		setSpinnerSelection();
		if(city != null){
			((Button)findViewById(R.id.changecitybutton)).setText(city.getName());
		}else{
			Toast.makeText(this,"Please select a City and use Back button to see Calendar", Toast.LENGTH_LONG).show();
		}
		View v = findViewById(R.id.iftarNotifatcionbutoon);
		if(v== null){
			Toast.makeText(this,"ToggelButtion is null", Toast.LENGTH_LONG).show();			
		}
		ToggleButton tb = (ToggleButton)v;
		
		
		EditText et = (EditText)findViewById(R.id.numberpickeret);
		et.setText(iftarNotification.getIfatrNotificationTime());
		
		currentNotiifcationTimee = iftarNotification.getIfatrNotificationTime();
		// Hides the soft keyboard so the minutes field does not open it when the screen appears.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);        
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		
		// Flag 0 hides the minutes row; otherwise the row stays as laid out.
		if(iftarNotification.getIfatrNotificationFlag()==0){
			tb.setChecked(false);
			View l = findViewById(R.id.sahernotificationtimell);
			l.setVisibility(View.GONE);
		}else{
			tb.setChecked(true);			
		}
		
		// Turning the toggle off captures the current minutes text and hides the row. Turning it
		// on shows the row with a fade-in.
		tb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				View vv = findViewById(R.id.sahernotificationtimell);
				if(!((ToggleButton)v).isChecked()){
					
					if(vv != null){
						EditText et = (EditText)findViewById(R.id.numberpickeret);
				        currentNotiifcationTimee = et.getText().toString();
					}
					vv.setVisibility(View.GONE);
					
				}else{
					vv.setVisibility(View.VISIBLE);
					AlphaAnimation an = new AlphaAnimation(0.0f, 1.0f);
					vv.setAnimation(an);
				}
			}
		});
		
	}

	/**
	 * Layout back button: saves, then finishes; onStop saves again as the activity closes.
	 */
	public void back(View v){
		
		saveStatus();
		finish();
	}
}
