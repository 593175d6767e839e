/*
 * List adapter that shows each holiday's name and its date as a short month and day.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.models.HolidayInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class HolidayInfoAdapter extends ArrayAdapter<HolidayInfo> {
	
	public HolidayInfoAdapter(Context context, List<HolidayInfo> holidays) {
		super(context, R.layout.view_holiday_info_item, holidays);
	}
	
	/**
	 * Inflates a view only when none is recycled; both text views are set on every bind.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.view_holiday_info_item, parent, false);
		}
		
		HolidayInfo holidayInfo = getItem(position);
		TextView nameTextView = convertView.findViewById(R.id.nameTextView);
		nameTextView.setText(holidayInfo.getName());

		TextView dateTextView = convertView.findViewById(R.id.dateTextView);
		// "MMM d" gives an abbreviated month name and an unpadded day in the default locale, so 5
		// March prints as "Mar 5" in English.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
		String str = sdf.format(holidayInfo.getHoliday());
		dateTextView.setText(str);

		return convertView;
	}
}
