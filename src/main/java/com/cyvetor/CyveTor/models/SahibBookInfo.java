/*
 * Pairs a page number with a timestamp in milliseconds and formats that timestamp as a day.
 */
package com.cyvetor.CyveTor.models;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SahibBookInfo {

    private int page;
    private long time;

    public SahibBookInfo(int page, long time) {
        this.page = page;
        this.time = time;
    }

    public int getPage() {
        return page;
    }

    public long getTime() {
        return time;
    }

    /**
     * A time of 0 is treated as unset and gives ""; any other value is formatted as yyyy-MM-dd in
     * the default time zone.
     */
    public String getDate() {
        if (time == 0) return "";
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
}
