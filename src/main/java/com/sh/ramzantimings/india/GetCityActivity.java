/*
 * Lets the user pick a city within a state. If no state arrives in the extras, it first opens
 * GetStateActivity for a result with request code 1. Once a state is known, that state's cities
 * are listed. The chosen city goes back with its state's name and id, so the caller gets the full
 * pair in one result.
 */
package com.sh.ramzantimings.india;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

public class GetCityActivity extends Activity {
	ArrayAdapter<Region> cityAdapter;

	List<Region> listRegion;

	ListView lv;

	String state;
	/**
	 * Stays 0 when the extras are missing or lack the id.
	 */
	int stateId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Select City");
		setContentView(R.layout.activity_get_city);

		Intent i = getIntent();
		Bundle intentParameters = i.getExtras();
		if (intentParameters != null) {
			state = intentParameters.getString(SuperActivity.stateParameter);
			stateId = intentParameters.getInt(SuperActivity.stateParameterId);
		}
		
		// With no state, the list is not filled here; it is filled only after the state picker
		// returns OK.
		if (state == null || state.equals("")) {
			requestState(null);
		} else {
			intiateCityList();
		}
		
	}

	/**
	 * Ignores its View argument, and onCreate calls it with null.
	 */
	public void requestState(View v) {
		Intent getStateIntent = new Intent(this, GetStateActivity.class);
		startActivityForResult(getStateIntent, 1);
	}
	
	/**
	 * Needs state and stateId set first. Running it again after a new state is picked rebuilds the
	 * adapter and listener for the new cities.
	 */
	public void intiateCityList(){
		listRegion = City.getAll(this,stateId);
		lv = (ListView) findViewById(R.id.listofcities);
		Button stateB = (Button) findViewById(R.id.getstatebutton);
		stateB.setText(state);
		cityAdapter = new ArrayAdapter<Region>(this,
				R.layout.listviewrow, listRegion);
		
		lv.setAdapter(cityAdapter);
		
		setListener();
	}
	
	
	public void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int pos, long id) {
				Region r = listRegion.get(pos);
				Intent returnResult = new Intent();
				returnResult.putExtra(SuperActivity.cityIdParameter,r.getId() );
				returnResult.putExtra(SuperActivity.cityParameter, r.getName() );
				// The state is echoed back so the caller gets both selections from this one
				// result.
				returnResult.putExtra(SuperActivity.stateParameter, state );
				returnResult.putExtra(SuperActivity.stateParameterId, stateId );	
				setResult(Activity.RESULT_OK,returnResult);
				finish();
			}

			
		});

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_city, menu);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 1 matches the one used in requestState.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				
				state = data.getStringExtra(SuperActivity.stateParameter);
				// Falls back to id 1 if the picker's result has no id extra.
				stateId= data.getIntExtra(SuperActivity.stateParameterId, 1);
				intiateCityList();
				
			}else if(resultCode == Activity.RESULT_CANCELED){
				// Finishes only when no state was ever chosen, since the city list would stay
				// empty; otherwise the current list stays.
				if (state == null)
					finish();
			}else {
				
				if (state == null)
					finish();
			} 
		}
	
	}
}
