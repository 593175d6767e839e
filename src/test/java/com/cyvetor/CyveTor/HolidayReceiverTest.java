/*
 * Checks the app's reaction to the date-change broadcast. With the holiday list as shipped nothing
 * is posted. Once the first holiday entry is replaced by today's date, a notification carries that
 * holiday's name as its text, today in "MMM d" form as its title and the notification drawable as
 * its small icon.
 */
package com.cyvetor.CyveTor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyvetor.CyveTor.constant.HolidayConstant;
import com.cyvetor.CyveTor.models.HolidayInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HolidayReceiverTest {

    /**
     * HOLIDAYS is a shared static array, so its first entry is kept here and put back after each
     * test.
     */
    private final HolidayInfo saved = HolidayConstant.HOLIDAYS[0];

    @After
    public void restoreHolidays() {
        HolidayConstant.HOLIDAYS[0] = saved;
    }

    @Test
    public void dateChangeOnAHolidayPostsItsNameAndOnOtherDaysNothing() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Screens.idle();
        // This holds only when no shipped holiday falls on the day the test runs.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Date today = new Date();
        // Formatted with the same pattern HolidayInfo parses, so the entry falls on today in the
        // default time zone.
        HolidayConstant.HOLIDAYS[0] = new HolidayInfo(new SimpleDateFormat("yyyy-MM-dd").format(today), "Test Day");
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Screens.idle();
        // The holiday notification is looked up by id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Test Day", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(new SimpleDateFormat("MMM d").format(today), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
    }
}
