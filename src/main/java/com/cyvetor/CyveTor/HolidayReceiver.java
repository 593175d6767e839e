/*
 * When a broadcast arrives, checks whether today is a holiday and, if so, posts a system
 * notification with the date and the holiday's name.
 */
package com.cyvetor.CyveTor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvetor.CyveTor.models.HolidayInfo;
import com.cyvetor.CyveTor.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HolidayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The current device time is used, not anything carried in the intent, so the same
        // broadcast can yield a notification on one day and nothing on another.
        Date date = Calendar.getInstance().getTime();
        if (Util.isHoliday(date)) {
            HolidayInfo holiday = Util.getHoliday(date);
            // getHoliday is still null-checked after isHoliday passes, so a date the two lookups
            // disagree on posts nothing.
            if (holiday != null) {
                Notification.Builder builder = new Notification.Builder(context);
                // Formats with the default locale, e.g. March 14 becomes "Mar 14" in English.
                builder.setContentTitle(new SimpleDateFormat("MMM d").format(date));
                builder.setContentText(holiday.getName());
                builder.setSmallIcon(R.drawable.notification);
                Notification notification = builder.build();
                // DEFAULT_ALL turns on the default sound, vibration and lights for this
                // notification.
                notification.defaults = Notification.DEFAULT_ALL;

                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1 means a later holiday notification replaces one still showing
                // rather than stacking.
                manager.notify(1, notification);
            }
        }
    }
}
