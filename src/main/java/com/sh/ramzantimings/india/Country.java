/*
 * A country region whose full list comes from the shcountry table through Region.getAll.
 */
package com.sh.ramzantimings.india;

import android.content.Context;

import java.util.List;

public class Country extends Region{

	public static String tableName = "shcountry";
	public Country(int id, String name) {
		super(id, name);
	}
	public static List<Region> getAll(Context contex) {
	
		// Not filtered or sorted, so the order is whatever the database returns.
		String selectOuery = "select _id,name from shcountry";
		return Region.getAll(contex, selectOuery);
	}
}
