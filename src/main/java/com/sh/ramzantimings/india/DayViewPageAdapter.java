/*
 * Feeds a ViewPager with one scrollable page per day of a month's timings. Each page shows that
 * day's sehar and iftar times, and the current hour decides which is listed first. The page view
 * is returned as the page key, and isViewFromObject and destroyItem rely on that.
 */
package com.sh.ramzantimings.india;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class DayViewPageAdapter extends PagerAdapter{

	List<MonthCalender>mnthcalender ;
	Region city, state,calenderType;
	@Override
	public int getCount() {
		// getCount reads the list directly, so setMonthCalendar must be called before the adapter
		// is attached to a pager.
		return mnthcalender.size();
	}
	public void setMonthCalendar(List<MonthCalender>m){
		this.mnthcalender = m;
	}
	public void setCity(Region r) {
		city = r;
	}

	public void setState(Region r) {
		state = r;
	}
	public void setCalenderType(Region r){
		this.calenderType = r;
	}

	/**
	 * Inflates a fresh page for the given position and fills the current and next rows from that
	 * day's timing. It adds the page to the pager and returns it.
	 */
	public ScrollView getCurrentDateData(View container,int day) {
		Context context = container.getContext();
		ScrollView sv = (ScrollView) LayoutInflater.from(context).inflate(R.layout.dayviewlayout, null, false);
		// Backgrounds alternate by position: 0, 2, 4 get the sunrise image and 1, 3, 5 the iftar
		// image.
		if(day%2==0)
			sv.setBackgroundResource(R.drawable.sunraisebackground);
		else
			sv.setBackgroundResource(R.drawable.iftarbackgroundimageforsdaylayout);
		MonthCalender todayTiming = mnthcalender.get(day);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Hours 10 to 20 show iftar first; at 21:00 the hour is 21, so sehar is shown first. Both
		// rows show the same day's date.
		if (hour > 9 && hour <21) {
			((TextView) sv.findViewById(R.id.currentparayertypetv))
					.setText("Iftar Time");
			((TextView) sv.findViewById(R.id.currentparyertimetv))
					.setText(todayTiming.getIftarTime());
			((TextView) sv.findViewById(R.id.currentparyerdatetv))
					.setText(todayTiming.getEnglishDateInMonthWord());
			((TextView) sv.findViewById(R.id.nextprayerheadingtv))
					.setText("Saher Time");
			((TextView) sv.findViewById(R.id.nextprayertimetv))
					.setText(todayTiming.getShaherTime());
			((TextView) sv.findViewById(R.id.nextparayerdatetv))
					.setText(todayTiming.getEnglishDateInMonthWord());
		} else {
			((TextView) sv.findViewById(R.id.currentparayertypetv))
					.setText("Saher Time");
			((TextView) sv.findViewById(R.id.currentparyertimetv))
					.setText(todayTiming.getShaherTime());
			((TextView) sv.findViewById(R.id.currentparyerdatetv))
					.setText(todayTiming.getEnglishDateInMonthWord());
			((TextView) sv.findViewById(R.id.nextprayerheadingtv))
					.setText("Iftar Time");
			((TextView) sv.findViewById(R.id.nextprayertimetv))
					.setText(todayTiming.getIftarTime());
			((TextView) sv.findViewById(R.id.nextparayerdatetv))
					.setText(todayTiming.getEnglishDateInMonthWord());
		}
	    ((ViewPager) container).addView(sv, 0);
		// The same view is the page key, so isViewFromObject below can compare by identity.
		return sv;
	}
	@Override
	public Object instantiateItem(View container, int position) {
		 return getCurrentDateData(container,position); 
	}
 
	@Override
	public void destroyItem(View container, int position, Object view) {
		((ViewPager) container).removeView((View) view);
	}
 
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches only when the object is the very view returned from instantiateItem.
		return view == object;
	}
 
	@Override
	public Parcelable saveState() {
		// Returns null, so the adapter saves no state of its own.
		return null;
	}
}
