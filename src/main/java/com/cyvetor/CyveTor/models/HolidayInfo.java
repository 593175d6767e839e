package com.cyvetor.CyveTor.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One holiday: its day as a "yyyy-MM-dd" string and its name.
 */
public class HolidayInfo {

    private String date;
    private String name;
    private Date holiday;

    public HolidayInfo(String date, String name) {
        this.date = date;
        this.name = name;
        try {
            this.holiday = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * The day as given, in "yyyy-MM-dd" form.
     */
    public String getDate() {
        return date;
    }

    /**
     * The start of the day in the default time zone.
     */
    public Date getHoliday() {
        return holiday;
    }

    public String getName() {
        return name;
    }
}
