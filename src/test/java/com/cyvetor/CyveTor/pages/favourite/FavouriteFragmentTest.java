/*
 * Tests the favourites tab (index 1) of the main screen. The tab starts empty; two banis are
 * starred on the Bani home screen, one from each list, and then show up oldest first once the main
 * activity is paused and resumed. Tapping one opens BaniBookActivity on that book's file, and
 * unstarring it removes it after another pause and resume.
 */
package com.cyvetor.CyveTor.pages.favourite;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.pages.MainActivity;
import com.cyvetor.CyveTor.pages.book.BaniBookActivity;
import com.cyvetor.CyveTor.pages.book.BaniHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {

    @Test
    public void starredBanisAreListedOldestFirstAndOpenAsStarred() throws Exception {
        ActivityController<MainActivity> controller = Screens.startMain();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        Screens.idle();
        ListView favourites = main.findViewById(R.id.listView);
        assertEquals(0, favourites.getCount());

        Screens.tapHomeButton(main, "Bani");
        BaniHomeActivity home = Screens.follow(BaniHomeActivity.class);
        ListView banis = home.findViewById(R.id.listView);
        // Stars row 1 of the list first shown, then the multi button switches the list and row 1
        // of the new list is starred.
        Screens.row(banis, 1).findViewById(R.id.imageView).performClick();
        // Separates the two star times by at least 5 ms, so the oldest-first order asserted below
        // is fixed.
        Thread.sleep(5);
        home.findViewById(R.id.multiButton).performClick();
        Screens.idle();
        Screens.row(banis, 1).findViewById(R.id.imageView).performClick();

        // The favourites list is read again only on resume, so main is paused and resumed before
        // the count is checked.
        controller.pause().resume();
        Screens.idle();
        assertEquals(2, favourites.getCount());
        // The first bani starred is listed first.
        assertEquals("AnMd swihb", ((TextView) Screens.row(favourites, 0)).getText().toString());
        assertEquals("Ardaas", ((TextView) Screens.row(favourites, 1)).getText().toString());

        Screens.tapRow(favourites, 1);
        BaniBookActivity book = Screens.follow(BaniBookActivity.class);
        // The book path shows that the tapped favourite came from the Multi list, and the first
        // line read from that file is checked.
        assertEquals("books/Multi/Ardaas.txt", book.getIntent().getStringExtra(Argument.BOOK_NAME));
        assertEquals("prayer gurmukhi a",
                ((TextView) Screens.row((ListView) book.findViewById(R.id.bookTextListView), 0)).getText().toString());

        // Unstarred in the bani list, it is gone when the user comes back.
        Screens.row(banis, 1).findViewById(R.id.imageView).performClick();
        // Row 1 of banis is still Ardaas from the Multi list; pausing and resuming reloads the
        // favourites and leaves one.
        controller.pause().resume();
        Screens.idle();
        assertEquals(1, favourites.getCount());
    }
}
