package com.sh.ramzantimings.india;

/**
 * When the flag is 0, AlarmReceiver schedules nothing. The time is the number of minutes before
 * saher, kept as a string and parsed with Integer.parseInt.
 */
public class IftarNotification {

	int ifatrNotificationFlag ;
	String ifatrNotificationTime ;

	public IftarNotification(int ifatrNotificationFlag, String ifatrNotificationTime ) {
		super();
		this.ifatrNotificationFlag = ifatrNotificationFlag;
		this.ifatrNotificationTime = ifatrNotificationTime;
	}
	/**
	 * @return the ifatrNotificationFlag
	 */
	public int getIfatrNotificationFlag() {
		return ifatrNotificationFlag;
	}
	/**
	 * @param ifatrNotificationFlag the ifatrNotificationFlag to set
	 */
	public void setIfatrNotificationFlag(int ifatrNotificationFlag) {
		this.ifatrNotificationFlag = ifatrNotificationFlag;
	}
	/**
	 * @return the ifatrNotificationTime
	 */
	public String getIfatrNotificationTime() {
		return ifatrNotificationTime;
	}
	/**
	 * @param ifatrNotificationTime the ifatrNotificationTime to set
	 */
	public void setIfatrNotificationTime(String ifatrNotificationTime) {
		this.ifatrNotificationTime = ifatrNotificationTime;
	}
	
}
