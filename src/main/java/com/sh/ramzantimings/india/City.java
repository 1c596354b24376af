/*
 * A city region whose list is loaded for a single state, sorted by name.
 */
package com.sh.ramzantimings.india;

import android.content.Context;

import java.util.List;

public class City extends Region{
	public static String tableName = "shcountry";
	public City(int id, String name) {
		super(id, name);
	}
	public static List<Region> getAll(Context contex,int stateId) {
	
		// The int state id is concatenated straight into the query text, so only numeric values
		// reach the SQL.
		String selectOuery = "select _id, name from shcity where stateid ="+stateId+" ORDER BY name";
		return Region.getAll(contex, selectOuery);
	}
}
