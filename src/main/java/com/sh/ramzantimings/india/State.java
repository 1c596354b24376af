package com.sh.ramzantimings.india;

import android.content.Context;

import java.util.List;

public class State extends Region {

	public State(int id, String name) {
		super(id, name);
	}
	/**
	 * Returns the country's states, sorted by name.
	 */
	public static List<Region> getAll(Context contex, int countryId) {

		String selectOuery = "select _id, name from shstate where countryid = ? ORDER BY name";
		return Region.getAll(contex, selectOuery, String.valueOf(countryId));
	}
}
