/*
 * Exercises the main screen under Robolectric through the Screens helpers. It covers the four tabs
 * and their pager, the round Home buttons and the screens they start, and the parent that each
 * declared activity names for its up arrow. The tab tests compare the text colour of the custom
 * tab views, white when selected and mountain_mist otherwise. They also check the activity title,
 * which follows the selected tab whether the tab is chosen directly or the pager is swiped.
 */
package com.cyvetor.CyveTor.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.pages.book.BaniHomeActivity;
import com.cyvetor.CyveTor.pages.book.CalendarActivity;
import com.cyvetor.CyveTor.pages.book.SahibBookActivity;
import com.cyvetor.CyveTor.pages.book.SahibHomeActivity;
import com.cyvetor.CyveTor.pages.favourite.SahibFavouriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void selectingTabMovesPagerSetsTitleAndDrawsTabWhite() {
        MainActivity main = Screens.startMain().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.tabContainer);
        // The text colour of an unselected tab.
        int mountainMist = main.getResources().getColor(R.color.mountain_mist);
        assertEquals(4, tabs.getTabCount());
        assertEquals(Color.WHITE, tabText(tabs, 0).getCurrentTextColor());
        assertEquals(mountainMist, tabText(tabs, 2).getCurrentTextColor());

        tabs.getTabAt(2).select();
        // Lets the tab listener's work run before the pager, the title and the colours are
        // checked.
        Screens.idle();

        assertEquals(2, pager.getCurrentItem());
        assertEquals("Search", main.getTitle().toString());
        assertEquals(Color.WHITE, tabText(tabs, 2).getCurrentTextColor());
        assertEquals(mountainMist, tabText(tabs, 0).getCurrentTextColor());

        // Swiping the pager selects the tab too.
        pager.setCurrentItem(3);
        Screens.idle();
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("More", main.getTitle().toString());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = Screens.startMain().get();

        Screens.tapHomeButton(main, "Sahib");
        assertEquals("Sahib", Screens.follow(SahibHomeActivity.class).getTitle().toString());

        Screens.tapHomeButton(main, "Bani");
        assertEquals("Bani", Screens.follow(BaniHomeActivity.class).getTitle().toString());

        Screens.tapHomeButton(main, "Calendar");
        // Checks only that the calendar screen starts; its title is not compared.
        Screens.follow(CalendarActivity.class);
    }

    @Test
    public void homeButtonsAreAddedOnceWhenTheHomeTabIsRebuilt() {
        ActivityController<MainActivity> controller = Screens.startMain();
        ViewPager pager = controller.get().findViewById(R.id.tabContainer);
        // Visits the far tab and back so that the Home tab is rebuilt; three buttons afterwards
        // means none were added twice.
        pager.setCurrentItem(3);
        Screens.idle();
        pager.setCurrentItem(0);
        Screens.idle();
        assertEquals(3, Screens.homeButtons(controller.get()).size());

        // Recreating the activity restores its fragments from saved state; the count and a tap
        // that still opens its screen show the restored buttons are neither doubled nor lost.
        controller.recreate();
        Screens.idle();
        assertEquals(3, Screens.homeButtons(controller.get()).size());
        Screens.tapHomeButton(controller.get(), "Sahib");
        Screens.follow(SahibHomeActivity.class);
    }

    @Test
    public void everyScreenNamesTheParentItsUpArrowLeadsTo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The number of activities the manifest declares; adding or removing a screen changes it.
        assertEquals(8, screens.length);
        for (ActivityInfo screen : screens) {
            // The launcher screen has no parent, the bookmark list leads back to the book page,
            // and every other screen leads back to the main screen.
            if (screen.name.equals(MainActivity.class.getName())) {
                assertNull(screen.parentActivityName);
            } else if (screen.name.equals(SahibFavouriteActivity.class.getName())) {
                assertEquals(SahibBookActivity.class.getName(), screen.parentActivityName);
            } else {
                // The screen's name is the failure message, so a wrong entry is named in the
                // report.
                assertEquals(screen.name, MainActivity.class.getName(), screen.parentActivityName);
            }
        }
    }

    /**
     * Each tab has a custom view, and its text view carries the colour under test.
     */
    private static TextView tabText(TabLayout tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.text);
    }
}
