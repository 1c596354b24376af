/*
 * Stores the last chosen state, city, calendar type and notification setting in the
 * shlastvisitedcity table, and reads them back as pairs through Region.getAll. The inserted row is
 * always _id 1. Each getter reads only that row and returns null when it is absent, which
 * AlarmReceiver treats as nothing saved.
 */
package com.sh.ramzantimings.india;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LastVisitedCity {

	int  id;
	String stateId;
	String stateName;
	String cityId;
	String cityName;
	
	String ifatrNotificationFlag;
	String ifatrNotificationTime;
	
	public LastVisitedCity(int id, String stateId, String stateName, String cityId, String cityName){
		this.id=id;
		this.stateId =stateId;
		this.stateName = stateName;
		this.cityId = cityId;
		this.cityName= cityName;
	}
	
	/**
	 * Inserts row _id 1 the first time and updates afterwards. The insert's eight values follow
	 * the table's column order after _id. The update has no WHERE clause, so every row in the
	 * table gets the new values.
	 */
	public static void save(Context context,Region state,Region city,Region calenderType,IftarNotification ifn){
		// A missing city row means no saved row yet, so the insert branch runs.
		if(getCity(context)==null){
			SQLiteDatabase db  = (new RamzanTimingDataBase(context)).getWritableDatabase();
			db.execSQL("insert into shlastvisitedcity VALUES ( 1,?,?,?,?,?,?,?,?)",
					new Object[]{state.getId(), state.getName(), city.getId(), city.getName(), calenderType.getId(), calenderType.getName(), ifn.getIfatrNotificationFlag(), ifn.getIfatrNotificationTime()});
			db.close();
		}else{
			
			SQLiteDatabase db  = (new RamzanTimingDataBase(context)).getWritableDatabase();
			db.execSQL("UPDATE shlastvisitedcity SET stateid =?, statename = ?, cityid=?,cityname=?, calendetypeid=?,calendertypename=?,ifatrnotificationflag=?,iftarntftime=?",
					new Object[]{state.getId(), state.getName(), city.getId(), city.getName(), calenderType.getId(), calenderType.getName(), ifn.getIfatrNotificationFlag(), ifn.getIfatrNotificationTime()});
			db.close();
		}
	}
	
	
	
	public static IftarNotification getIftarNotification(Context context){
		
		String selectQuery  =  "select ifatrnotificationflag, iftarntftime from shlastvisitedcity where _id =1";
		List<Region> regions = Region.getAll(context, selectQuery);
		// The first selected column comes back through getId as the flag and the second through
		// getName as the minutes text. Returns null when no row exists.
		return regions.size()>0? new IftarNotification(regions.get(0).getId(), regions.get(0).getName()):null;
	}
	
	public static Region getCity(Context context){
		// Returns a Region whose id and name are the saved city's, not the row's _id.
		String selectQuery  =  "select cityid, cityname from shlastvisitedcity where _id =1";
		List<Region> regions = Region.getAll(context, selectQuery);
		return regions.size()>0? regions.get(0):null;
	}
	public static Region getState(Context context){
		String selectQuery  =  "select stateid, statename from shlastvisitedcity where _id =1";
		List<Region> regions = Region.getAll(context, selectQuery);
		return regions.size()>0? regions.get(0):null;
	}
	public static Region getCalenderType(Context context){
		// Same one-row pattern as the getters above, for the calendar type's id and name.
		String selectQuery =  "select calendetypeid, calendertypename from shlastvisitedcity where _id =1";
		List<Region> regions = Region.getAll(context, selectQuery);
		return regions.size()>0? regions.get(0):null;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the stateId
	 */
	public String getStateId() {
		return stateId;
	}
	/**
	 * @param stateId the stateId to set
	 */
	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
	/**
	 * @return the stateName
	 */
	public String getStateName() {
		return stateName;
	}
	/**
	 * @param stateName the stateName to set
	 */
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	/**
	 * @return the cityId
	 */
	public String getCityId() {
		return cityId;
	}
	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	
	
}
