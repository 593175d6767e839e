/*
 * Tests the search tab (index 2) of the main screen. Blank, non-numeric and out-of-range page
 * numbers (0 and 1431) start no activity, while "25" opens SahibBookActivity with BOOK_PAGE set to
 * 25 and the page title "25".
 */
package com.cyvetor.CyveTor.pages.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.pages.MainActivity;
import com.cyvetor.CyveTor.pages.book.SahibBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void pageNumberOpensTheBookAtThatPage() {
        MainActivity main = Screens.startMain().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        Screens.idle();
        EditText searchText = main.findViewById(R.id.searchText);

        for (String input : new String[]{"", "page", "0", "1431"}) {
            searchText.setText(input);
            main.findViewById(R.id.searchButton).performClick();
            // The input is the assertion message, so a failure names the value that started an
            // activity.
            assertNull(input, Screens.nextStarted());
        }

        searchText.setText("25");
        main.findViewById(R.id.searchButton).performClick();
        SahibBookActivity book = Screens.follow(SahibBookActivity.class);
        // The extra holds the page number itself, counting from one, unlike the pager's zero-based
        // item index.
        assertEquals(25, book.getIntent().getIntExtra(Argument.BOOK_PAGE, 0));
        assertEquals("25", ((TextView) book.findViewById(R.id.pageTitle)).getText().toString());
    }
}
