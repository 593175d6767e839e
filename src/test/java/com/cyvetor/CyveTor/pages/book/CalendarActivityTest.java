/*
 * Robolectric test that opens the calendar screen from the main screen after planting two holidays
 * in the shared static HolidayConstant.HOLIDAYS array: one on today's date and one on the first of
 * next month. It checks that the current month marks today and lists only that holiday, and that
 * tapping a plain date opens no dialog while tapping today opens one naming the holiday. It also
 * checks that paging forward lists the next month's holiday. The @Before method overwrites the
 * first two array slots and the @After method copies the saved clone back, so the static array is
 * restored for the tests that follow.
 */
package com.cyvetor.CyveTor.pages.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.constant.HolidayConstant;
import com.cyvetor.CyveTor.models.HolidayInfo;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.DateGridFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private final HolidayInfo[] saved = HolidayConstant.HOLIDAYS.clone();
    private final Calendar today = Calendar.getInstance();
    private Calendar nextMonth;

    @Before
    public void holidaysThisMonthAndNext() {
        nextMonth = (Calendar) today.clone();
        // Moving to day 1 before adding a month makes nextMonth the first day of the following
        // month, whatever day of the month today is.
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        nextMonth.add(Calendar.MONTH, 1);
        // HolidayInfo takes its date as a yyyy-MM-dd string, which day() produces.
        HolidayConstant.HOLIDAYS[0] = new HolidayInfo(day(today.getTime()), "Test Day");
        HolidayConstant.HOLIDAYS[1] = new HolidayInfo(day(nextMonth.getTime()), "Next Month Day");
    }

    @After
    public void restoreHolidays() {
        System.arraycopy(saved, 0, HolidayConstant.HOLIDAYS, 0, saved.length);
    }

    @Test
    public void monthShowsItsHolidaysAndTappingOneNamesIt() throws Exception {
        Screens.tapHomeButton(Screens.startMain().get(), "Calendar");
        CalendarActivity calendar = Screens.follow(CalendarActivity.class);
        CaldroidFragment caldroid = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.calendar);
        ListView list = calendar.findViewById(R.id.listView);

        // Calendar.MONTH counts from zero while caldroid counts months from one, hence the +1.
        assertEquals(today.get(Calendar.MONTH) + 1, caldroid.getMonth());
        // The background map is keyed by date4j DateTime values at midnight, so dateTime() builds
        // the key with every time field zeroed.
        assertNotNull(caldroid.getBackgroundForDateTimeMap().get(dateTime(today.getTime())));
        // Two holidays are planted, but only one row is listed: the list holds just the shown
        // month's holidays.
        assertEquals(1, list.getCount());
        assertEquals("Test Day", ((TextView) Screens.row(list, 0).findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(new SimpleDateFormat("MMM d").format(today.getTime()),
                ((TextView) Screens.row(list, 0).findViewById(R.id.dateTextView)).getText().toString());

        Calendar otherDay = (Calendar) today.clone();
        // Steps back a day, or forward a day on the 1st, so the tapped date stays in the shown
        // month and is never the holiday.
        otherDay.add(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 1);
        tapDate(caldroid, otherDay.getTime());
        assertEquals(null, ShadowDialog.getLatestDialog());
        tapDate(caldroid, today.getTime());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Test Day", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // After paging forward, the same ListView instance shows only the next month's holiday.
        caldroid.nextMonth();
        Screens.idle();
        assertEquals(1, list.getCount());
        assertEquals("Next Month Day", ((HolidayInfo) list.getItemAtPosition(0)).getName());
    }

    private static void tapDate(CaldroidFragment caldroid, Date date) {
        // Caldroid reuses NUMBER_OF_PAGES grid fragments in a ring, so the virtual position modulo
        // that count picks the page now on screen.
        DateGridFragment page = caldroid.getFragments().get(caldroid.getCurrentVirtualPosition() % CaldroidFragment.NUMBER_OF_PAGES);
        GridView grid = page.getGridView();
        CaldroidGridAdapter adapter = page.getGridAdapter();
        int position = adapter.getDatetimeList().indexOf(dateTime(date));
        // Grid children exist only for visible cells, so the adapter position is offset by the
        // first visible position to find the cell view; the position also serves as the item id.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
        Screens.idle();
    }

    private static DateTime dateTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Zero hour, minute, second and nanosecond match the midnight keys that caldroid's date
        // list and background map use.
        return new DateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
