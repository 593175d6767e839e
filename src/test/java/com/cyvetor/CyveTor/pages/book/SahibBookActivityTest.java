/*
 * Robolectric tests of the Sahib book reader, which is reached from the main screen through the
 * Sahib home screen. They check that the reader opens at the page stored under "page-num" and that
 * the random button sends is_random and lands on a page from 1 to 1430. They check the fonts,
 * default colours and sizes of the first lines, and that moving between pages updates the stored
 * page. They check that the search dialog moves only to pages 1 to 1430. They check that bookmarks
 * toggle, are listed newest first and reopen their page. The static helpers at the bottom do the
 * navigation and view lookups these tests share.
 */
package com.cyvetor.CyveTor.pages.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.pages.MainActivity;
import com.cyvetor.CyveTor.pages.favourite.SahibFavouriteActivity;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.views.adapters.BookPagerAdapter;
import com.cyvetor.CyveTor.views.widgets.BookReader;
import com.cyvetor.CyveTor.views.widgets.BookSearchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class SahibBookActivityTest {

    @Test
    public void openStartsAtSavedPageAndRandomAtAnyPage() {
        BookThemeContext.getInstance();
        // With 2 stored, the book button must open the reader titled "2" rather than at page 1.
        Screens.prefs().edit().putInt("page-num", 2).commit();
        SahibHomeActivity home = openSahibHome();

        home.findViewById(R.id.bookButton).performClick();
        assertEquals("2", pageTitle(Screens.follow(SahibBookActivity.class)));

        home.findViewById(R.id.randomBookButton).performClick();
        Intent intent = Screens.nextStarted();
        assertTrue(intent.getBooleanExtra("is_random", false));
        // The started intent is launched directly with buildActivity so that its is_random extra
        // reaches the activity under test.
        SahibBookActivity book = org.robolectric.Robolectric.buildActivity(SahibBookActivity.class, intent).setup().get();
        int page = Integer.parseInt(pageTitle(book));
        // 1430 is the last page; the search test below rejects 1431.
        assertTrue(page >= 1 && page <= 1430);
    }

    @Test
    public void readsPageByPageInThreesAndSavesThePage() {
        SahibBookActivity book = openBook();
        ListView lines = lines(book);
        // Rows 0, 1 and 2 carry the Gurmukhi, roman and English colours, so each verse spans three
        // rows; row 4 is the second verse's roman line.
        TextView gurmukhi = (TextView) Screens.row(lines, 0);
        assertEquals("page one gurmukhi a", gurmukhi.getText().toString());
        // fontOf returns the family name that ShadowTypeface recorded, which for an asset font is
        // its asset path.
        assertEquals("fonts/Akaash.ttf", fontOf(gurmukhi.getTypeface()));
        assertEquals(ThemeConstant.DEFAULT_GURMUKHI_TEXT_COLOR, gurmukhi.getCurrentTextColor());
        assertEquals(ThemeConstant.DEFAULT_ROMAN_TEXT_COLOR, ((TextView) Screens.row(lines, 1)).getCurrentTextColor());
        assertEquals(ThemeConstant.DEFAULT_EN_TEXT_COLOR, ((TextView) Screens.row(lines, 2)).getCurrentTextColor());
        assertEquals(18f, ((TextView) Screens.row(lines, 4)).getTextSize(), 0.01f);

        book.findViewById(R.id.nextPageButton).performClick();
        Screens.idle();
        assertEquals("2", pageTitle(book));
        assertEquals("page two gurmukhi", ((TextView) Screens.row(lines(book), 0)).getText().toString());
        // The new page is stored as soon as the pager moves, before the activity is paused.
        assertEquals(2, Screens.prefs().getInt("page-num", 0));

        // This button moves back a page, here from 2 to 1, and the stored page follows.
        book.findViewById(R.id.lastPageButton).performClick();
        Screens.idle();
        assertEquals("1", pageTitle(book));
        assertEquals(1, Screens.prefs().getInt("page-num", 0));
    }

    @Test
    public void searchDialogMovesOnlyToPagesOfTheBook() {
        SahibBookActivity book = openBook();
        book.findViewById(R.id.searchButton).performClick();
        BookSearchDialog dialog = (BookSearchDialog) ShadowDialog.getLatestDialog();

        // The inputs are empty, non-numeric, below 1, above 1430, and too large for an int (beyond
        // 2147483647); each leaves the dialog open and the reader on page 1.
        for (String input : new String[]{"", "abc", "0", "1431", "99999999999"}) {
            search(dialog, input);
            assertTrue(input, dialog.isShowing());
            assertEquals("1", pageTitle(book));
        }

        search(dialog, "25");
        assertFalse(dialog.isShowing());
        // Pager items count from zero, so page 25 is item 24.
        assertEquals(24, ((ViewPager) book.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("25", pageTitle(book));
    }

    @Test
    public void bookmarksAreListedNewestFirstAndOpenTheirPage() throws Exception {
        SahibBookActivity book = openBook();
        // bookmark_o is the outline icon shown while the page is not bookmarked.
        assertEquals(R.drawable.bookmark_o, bookmarkIcon(book));

        shadowOf(book).clickMenuItem(R.id.favouriteButton);
        Screens.idle();
        assertTrue(BookThemeContext.getInstance().isSahibBookFavourited(Screens.prefs(), 1));
        assertEquals(R.drawable.bookmark, bookmarkIcon(book));

        // Keeps the two bookmarks at least 5 ms apart so that their newest-first order is fixed.
        Thread.sleep(5);
        book.findViewById(R.id.nextPageButton).performClick();
        Screens.idle();
        // Page 2 is not bookmarked yet, so the icon goes back to the outline.
        assertEquals(R.drawable.bookmark_o, bookmarkIcon(book));
        shadowOf(book).clickMenuItem(R.id.favouriteButton);
        Screens.idle();

        // The bookmark button of the bar below the page; the menu item has the same id.
        ((View) book.findViewById(R.id.searchButton).getParent()).findViewById(R.id.favouriteButton).performClick();
        SahibFavouriteActivity bookmarks = Screens.follow(SahibFavouriteActivity.class);
        ListView list = bookmarks.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // Page 2 was bookmarked last, so it is listed above page 1.
        assertEquals("Ang 2", ((TextView) Screens.row(list, 0).findViewById(R.id.pageTextView)).getText().toString());
        assertEquals("Ang 1", ((TextView) Screens.row(list, 1).findViewById(R.id.pageTextView)).getText().toString());

        Screens.tapRow(list, 1);
        // Tapping the older bookmark opens a new reader at that page.
        assertEquals("1", pageTitle(Screens.follow(SahibBookActivity.class)));

        // Unbookmarking takes the page off the list.
        shadowOf(book).clickMenuItem(R.id.favouriteButton);
        // The menu click went to the first reader, which is still on page 2, so it is page 2 that
        // gets unbookmarked and one bookmark remains.
        Screens.idle();
        assertFalse(BookThemeContext.getInstance().isSahibBookFavourited(Screens.prefs(), 2));
        assertEquals(1, BookThemeContext.getInstance().getSahibFavouriteBooks(Screens.prefs()).size());
    }

    static SahibHomeActivity openSahibHome() {
        MainActivity main = Screens.startMain().get();
        Screens.tapHomeButton(main, "Sahib");
        return Screens.follow(SahibHomeActivity.class);
    }

    static SahibBookActivity openBook() {
        openSahibHome().findViewById(R.id.bookButton).performClick();
        return Screens.follow(SahibBookActivity.class);
    }

    static String pageTitle(SahibBookActivity book) {
        return ((TextView) book.findViewById(R.id.pageTitle)).getText().toString();
    }

    static ListView lines(SahibBookActivity book) {
        ViewPager pager = book.findViewById(R.id.viewPager);
        // The pager adapter hands back the BookReader fragment for the current item, and the lines
        // are read from that fragment's list view.
        BookReader reader = (BookReader) ((BookPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return reader.getView().findViewById(R.id.bookTextListView);
    }

    static String fontOf(Typeface typeface) {
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().familyName;
    }

    private static int bookmarkIcon(SahibBookActivity book) {
        android.support.v7.widget.Toolbar toolbar = book.findViewById(R.id.toolbar);
        // getCreatedFromResId gives the drawable resource that the toolbar menu item's icon was
        // built from.
        return shadowOf(toolbar.getMenu().findItem(R.id.favouriteButton).getIcon()).getCreatedFromResId();
    }

    /**
     * Idling after the click lets the dialog's page change and dismissal run before the caller
     * asserts.
     */
    private static void search(BookSearchDialog dialog, String input) {
        ((EditText) dialog.findViewById(R.id.searchText)).setText(input);
        dialog.findViewById(R.id.searchButton).performClick();
        Screens.idle();
    }
}
