/*
 * A calendar-type region whose list comes from the shcalendertype table, read through
 * Region.getAll.
 */
package com.sh.ramzantimings.india;

import android.content.Context;

import java.util.List;

public class CalederType extends Region {

	public CalederType(int id, String name){
		super(id, name);
	}
	public static List<Region> getAll(Context contex) {
	
		// Selects id then name, the same column order as the other region queries.
		String selectOuery = "select _id, name from shcalendertype ";
		return Region.getAll(contex, selectOuery);
	}
}
