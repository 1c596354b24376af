/*
 * Lists states loaded from the database and returns the chosen one's name and id to the caller as
 * an OK result. GetCityActivity uses it when it has no state yet.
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

public class GetStateActivity extends Activity {
	// List Values
	ArrayAdapter<Region> stateAdapter;

	List<Region> listRegion;

	ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_state);
		setTitle("Select State");
		// Setting up
		intiateStateList();

	}
	 
	public void intiateStateList(){
		// Passes the fixed argument 1 to State.getAll, so every run shows the same set of states.
		listRegion = State.getAll(this,1);
		lv = (ListView) findViewById(R.id.listofstates);
		stateAdapter = new ArrayAdapter<Region>(this,
				R.layout.listviewrow, listRegion);
		
		lv.setAdapter(stateAdapter);
		
		// Must follow the lines above, since the listener reads lv and listRegion.
		setListener();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_state, menu);
		return true;
	}

	public void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int pos, long id) {
				Region r = listRegion.get(pos);
				Intent returnResult = new Intent();
				// The keys match those GetCityActivity reads in onActivityResult.
				returnResult.putExtra(SuperActivity.stateParameter,r.getName() );
				returnResult.putExtra(SuperActivity.stateParameterId, r.getId() );
				setResult(Activity.RESULT_OK,returnResult);
				finish();
			}

			
		});

	}

}
