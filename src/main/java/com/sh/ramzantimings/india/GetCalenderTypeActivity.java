/*
 * Lets the user pick a calendar type from a list loaded from the database. The chosen type's id
 * and name go back to the caller as an OK result under the SuperActivity keys, and the activity
 * finishes.
 */
package com.sh.ramzantimings.india;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class GetCalenderTypeActivity extends Activity {

	
	ArrayAdapter<Region> calenderTypeAdapter;

	List<Region> listRegion;

	ListView lv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Select Calender Type");
		setContentView(R.layout.activity_get_calender_type);
		intiateCalenderTypeList();
	}
	/**
	 * Loads the list, binds it and only then attaches the listener, because setListener uses lv
	 * and listRegion set here.
	 */
	public void intiateCalenderTypeList(){
		listRegion = CalederType.getAll(this);
		lv = (ListView) findViewById(R.id.listofcalendertypes);
		calenderTypeAdapter = new ArrayAdapter<Region>(this,
				R.layout.listviewrow, listRegion);
		
		lv.setAdapter(calenderTypeAdapter);
		
		setListener();
	}
	
	
	public void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int pos, long id) {
				// The position indexes listRegion directly, which holds because the adapter was
				// built from that same list.
				Region r = listRegion.get(pos);
				Intent returnResult = new Intent();
				returnResult.putExtra(SuperActivity.calenderTypeId,r.getId() );
				returnResult.putExtra(SuperActivity.calenderTypeName, r.getName() );
				
				// The caller reads the id and name from this intent in its onActivityResult.
				setResult(Activity.RESULT_OK,returnResult);
				finish();
			}

			
		});

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_calender_type, menu);
		return true;
	}

}
