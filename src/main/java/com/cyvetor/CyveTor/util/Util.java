/*
 * Static helpers that convert between dp and pixels using the display density, build asset paths
 * for bani books, and look up entries in the HolidayConstant.HOLIDAYS table by year and month or
 * by single calendar day.
 */
package com.cyvetor.CyveTor.util;

import android.content.Context;

import com.cyvetor.CyveTor.constant.HolidayConstant;
import com.cyvetor.CyveTor.models.BaniBookInfo;
import com.cyvetor.CyveTor.models.HolidayInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Util {

	/**
	 * Multiplies by the screen density and adds 0.5 before truncating, so positive results round
	 * to the nearest pixel; for example, 7dp at density 1.5 is 10.5, plus 0.5 gives 11.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Divides by density with the same rounding: 11px at density 1.5 is 7.33, plus 0.5 truncates
	 * to 7.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * The asset folder is chosen only by the flag, and the book's name is appended as is.
	 */
	public static String getBookName(BaniBookInfo bookInfo, boolean isGurmukhi) {
		if(isGurmukhi) {
			return "books/Gurmukhi/" + bookInfo.getName();
		} else {
			return "books/Multi/" + bookInfo.getName();
		}
	}

	/**
	 * month uses Calendar's zero-based numbering, so January is 0; dates are read in the default
	 * time zone, and results keep the table's order.
	 */
	public static List<HolidayInfo> getHolidays(int year, int month) {
		List<HolidayInfo> holidays = new ArrayList<HolidayInfo>();
		for(int i = 0; i < HolidayConstant.HOLIDAYS.length; i++) {
			HolidayInfo holidayInfo = HolidayConstant.HOLIDAYS[i];
			Date date = holidayInfo.getHoliday();
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			if(c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month ) {
				holidays.add(holidayInfo);
			}
		}
		return holidays;
	}

	/**
	 * Returns the first table entry whose getDate() string equals the given date formatted as
	 * yyyy-MM-dd, or null when none matches.
	 */
	public static HolidayInfo getHoliday(Date date) {
		for(int i = 0; i < HolidayConstant.HOLIDAYS.length; i++) {
			HolidayInfo holidayInfo = HolidayConstant.HOLIDAYS[i];
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String holidayStr = sdf.format(date);
			if(holidayStr.equals(holidayInfo.getDate())) {
				return holidayInfo;
			}
		}
		return null;
	}

	/**
	 * Formats both sides as yyyy-MM-dd so only the calendar day counts and not the time of day,
	 * and stops at the first match.
	 */
	public static boolean isHoliday(Date date) {
		boolean isHoliday = false;
		for(int i = 0; i < HolidayConstant.HOLIDAYS.length; i++) {
			HolidayInfo holidayInfo = HolidayConstant.HOLIDAYS[i];
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String holidayStr = sdf.format(holidayInfo.getHoliday());
			String dateStr = sdf.format(date);
			if(holidayStr.equals(dateStr)) {
				isHoliday = true;
				break;
			}
		}
		return isHoliday;
	}
}
