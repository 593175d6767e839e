/*
 * Shows a month calendar with holiday dates highlighted and, below it, a list of the holidays for
 * the month on screen. Tapping a holiday date opens a dialog with its name. initCalendarView
 * builds and installs the calendar fragment. loadHolidays refills the list from Util.getHolidays,
 * first for the current month in onCreate and then each time the calendar reports a month change.
 */
package com.cyvetor.CyveTor.pages.book;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.HolidayConstant;
import com.cyvetor.CyveTor.models.HolidayInfo;
import com.cyvetor.CyveTor.util.Util;
import com.cyvetor.CyveTor.views.adapters.HolidayInfoAdapter;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CalendarActivity extends AppCompatActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // listView must be assigned here, before loadHolidays runs, because loadHolidays sets its
        // adapter.
        listView = findViewById(R.id.listView);
        initCalendarView();

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so loadHolidays takes zero-based months; in March this
        // passes 2.
        loadHolidays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    private void loadHolidays(int year, int month) {
        HolidayInfoAdapter adapter = new HolidayInfoAdapter(this, Util.getHolidays(year, month));
        listView.setAdapter(adapter);
    }

    private void initCalendarView() {
        CaldroidFragment caldroidFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        Calendar calendar = Calendar.getInstance();
        // The calendar fragment takes a 1-based month, hence the +1: in March, Calendar.MONTH
        // gives 2 and the fragment gets 3.
        args.putInt(CaldroidFragment.MONTH, calendar.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, calendar.get(Calendar.YEAR));

        args.putBoolean(CaldroidFragment.SQUARE_TEXT_VIEW_CELL, false);
        args.putInt(CaldroidFragment.THEME_RESOURCE, R.style.CaldroidDefaultDark);
        args.putBoolean(CaldroidFragment.SHOW_NAVIGATION_ARROWS,false);

        caldroidFragment.setArguments(args);
        caldroidFragment.setBackgroundDrawableForDates(getDrawableForDates());
        // Only today's date gets the highlight text color; holiday dates are marked by background
        // instead.
        caldroidFragment.setTextColorForDate(R.color.caldroid_holo_blue_light, calendar.getTime());
        caldroidFragment.setCaldroidListener(new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // A null result means the tapped date is no holiday, and no dialog is shown.
                HolidayInfo holidayInfo = Util.getHoliday(date);
                if (holidayInfo != null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(CalendarActivity.this).create();
                    alertDialog.setTitle(new SimpleDateFormat("MMM d").format(date));
                    alertDialog.setMessage(holidayInfo.getName());
                    alertDialog.show();
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {
                // Converts the fragment's 1-based month back to the zero-based form used in
                // onCreate; month 3 becomes 2.
                loadHolidays(year, month - 1);
                super.onChangeMonth(month, year);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.calendar, caldroidFragment);
        transaction.commit();
    }

    /**
     * Maps each holiday date to one shared drawable instance; holidays on the same Date collapse
     * into a single key.
     */
    private HashMap<Date, Drawable> getDrawableForDates() {
        HashMap<Date, Drawable> map = new HashMap<>();

        Drawable drawable = getResources().getDrawable(R.drawable.holiday_background);
        for (int i = 0; i < HolidayConstant.HOLIDAYS.length; i++){
            map.put(HolidayConstant.HOLIDAYS[i].getHoliday(), drawable);
        }
        return map;
    }
}
