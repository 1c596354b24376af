package com.sh.ramzantimings.india;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RamzanTimingDataBase extends SQLiteOpenHelper {
 
    /**
     * The asset holding the SQL script has the same name as the database file.
     */
    private static String DB_NAME = "ramazan2013indiacalender.sql";
 
    private final Context myContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public RamzanTimingDataBase(Context context) {
 
    	// Schema version 8. Raising it runs onUpgrade, which drops every table, including the last
    	// visited city, and reloads the script.
    	super(context, DB_NAME, null, 8);
        this.myContext = context;
    }	

    /**
     * Runs every non-empty line of the bundled SQL script asset against the given database.
     * */
    private void copyDataBase(SQLiteDatabase db) throws IOException{
 
       String line;
    	//Open the SQL script asset as the input stream
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
 
    	BufferedReader in = new BufferedReader(new InputStreamReader(myInput));
    	
    	// The script must hold one complete statement per line. A statement spread over several
    	// lines fails, and blank lines are skipped.
    	try {
    		while((line = in.readLine()) != null){
    			if(!line.equals("")){
    				Log.e("Data Command", line);
    				db.execSQL(line);
    			}
    		}
    	} finally {
    		in.close();
    	}
 
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	
    	try {
    		db.execSQL("DROP TABLE IF EXISTS shcountry");
    		db.execSQL("DROP TABLE IF EXISTS shlastvisitedcity");
    		db.execSQL("DROP TABLE IF EXISTS shcalendertype");
    		db.execSQL("DROP TABLE IF EXISTS shstate");
    		db.execSQL("DROP TABLE IF EXISTS shcity");    		
    		db.execSQL("DROP TABLE IF EXISTS shramzancalender");
    		copyDataBase(db);
		} catch (IOException e) {
			Log.e("File",e.toString());
		}
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			copyDataBase(db);
		} catch (IOException e) {
			Log.e("File",e.toString());
		}
	}
}
