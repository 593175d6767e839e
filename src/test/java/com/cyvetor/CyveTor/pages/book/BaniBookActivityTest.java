/*
 * Drives the bani screens under Robolectric, starting from the main screen. It covers the bani
 * list with its Gurmukhi and multi-language segments and favourite stars, and the reader with its
 * chapter menu. It also covers the reading settings dialog, whose theme, font size and language
 * switches redraw an open reader at once. openBaniHome and openBani go through the Home button and
 * the list as a user does, so each test starts on a fresh main screen. The last test repeats the
 * theme check on the Sahib book page.
 */
package com.cyvetor.CyveTor.pages.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.models.BaniBookInfo;
import com.cyvetor.CyveTor.models.ChapterInfo;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.views.widgets.BookSettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaniBookActivityTest {

    /**
     * Row positions in the Gurmukhi list and in the multi-language list; each is the second entry
     * of its segment.
     */
    private static final int ANAND_SAHIB = 1;
    private static final int ARDAAS = 1;

    @Test
    public void listsBanisBySegmentStarsThemAndOpensOne() {
        BaniHomeActivity home = openBaniHome();
        ListView list = home.findViewById(R.id.listView);
        // The list opens on the Gurmukhi segment, with one row per entry of GURMUKHI_BOOKS.
        assertEquals(BookConstant.GURMUKHI_BOOKS.length, list.getCount());
        // Gurmukhi titles are drawn in the gurbaniwt font.
        assertEquals("fonts/gurbaniwt.ttf", SahibBookActivityTest.fontOf(
                ((TextView) Screens.row(list, 0).findViewById(R.id.textView)).getTypeface()));

        // Switching segments refills the same list from MULTI_BOOKS.
        home.findViewById(R.id.multiButton).performClick();
        Screens.idle();
        assertEquals(BookConstant.MULTI_BOOKS.length, list.getCount());
        ImageView star = Screens.row(list, ARDAAS).findViewById(R.id.imageView);
        // The star toggles: the first click stores Ardaas.txt as a favourite and shows the filled
        // star, and the second click removes it and shows the outline again.
        star.performClick();
        assertTrue(BookThemeContext.getInstance().isBaniBookFavourited(Screens.prefs(), "Ardaas.txt"));
        assertEquals(R.drawable.star, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertFalse(BookThemeContext.getInstance().isBaniBookFavourited(Screens.prefs(), "Ardaas.txt"));
        assertEquals(R.drawable.star_o, shadowOf(star.getDrawable()).getCreatedFromResId());

        home.findViewById(R.id.gurmukhiButton).performClick();
        Screens.idle();
        assertEquals(BookConstant.GURMUKHI_BOOKS.length, list.getCount());
        // Opening a bani sends its text path, header, script flag and chapter array; Anand Sahib
        // has 40 chapters.
        Screens.tapRow(list, ANAND_SAHIB);
        Intent intent = Screens.nextStarted();
        assertEquals(BaniBookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("books/Gurmukhi/Anand Sahib_Gur.txt", intent.getStringExtra(Argument.BOOK_NAME));
        assertEquals("Anand Sahib", intent.getStringExtra(Argument.BOOK_HEADER));
        assertTrue(intent.getBooleanExtra(Argument.BOOK_IS_GURMUKHI, false));
        // The chapters arrive as a serialized array and are read back as Object[].
        assertEquals(40, ((Object[]) intent.getSerializableExtra(Argument.BOOK_CHAPTER)).length);
    }

    @Test
    public void chapterMenuScrollsTheReaderToTheChosenChapter() {
        BaniBookActivity book = openBani(false, ANAND_SAHIB);
        assertEquals("Anand Sahib", ((Toolbar) book.findViewById(R.id.toolbar)).getTitle().toString());
        ListView lines = book.findViewById(R.id.bookTextListView);
        // Position 0 of the reader is the first line of the text, drawn in the Gurmukhi font.
        TextView first = (TextView) Screens.row(lines, 0);
        assertEquals("gurmukhi row 1", first.getText().toString());
        assertEquals("fonts/gurbaniwt.ttf", SahibBookActivityTest.fontOf(first.getTypeface()));
        assertTrue(menu(book).findItem(R.id.chapterButton).isVisible());

        shadowOf(book).clickMenuItem(R.id.chapterButton);
        Screens.idle();
        // The chapter menu is a popup whose content is a list of menu items, one for each chapter.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView chapters = (ListView) popup.getContentView();
        assertEquals(40, chapters.getCount());
        // The tenth chapter, at index 9.
        ChapterInfo pauree10 = BookConstant.GURMUKHI_BOOKS[ANAND_SAHIB].getChapters()[9];
        assertEquals(pauree10.getName(), ((MenuItem) chapters.getItemAtPosition(9)).getTitle().toString());
        chapters.performItemClick(null, 9, 9);
        Screens.idle();
        // Chapter rows are 1-based and list positions 0-based, so a chapter starting at row 120
        // would put position 119 at the top.
        assertEquals(pauree10.getRow() - 1, lines.getFirstVisiblePosition());
    }

    @Test
    public void multiLanguageBaniIsDrawnInThreesWithoutChapterMenu() {
        BaniBookActivity book = openBani(true, ARDAAS);
        ListView lines = book.findViewById(R.id.bookTextListView);
        // A multi-language bani cycles Gurmukhi, Roman, English, so position 1 is the first Roman
        // line and position 5 the second English line.
        TextView roman = (TextView) Screens.row(lines, 1);
        assertEquals("prayer roman a", roman.getText().toString());
        assertEquals(ThemeConstant.DEFAULT_ROMAN_TEXT_COLOR, roman.getCurrentTextColor());
        assertEquals(ThemeConstant.DEFAULT_EN_TEXT_COLOR, ((TextView) Screens.row(lines, 5)).getCurrentTextColor());
        // Multi-language banis hide the chapter menu.
        assertFalse(menu(book).findItem(R.id.chapterButton).isVisible());
    }

    @Test
    public void readingSettingsRedrawTheOpenReaderAtOnce() {
        BaniBookActivity book = openBani(true, ARDAAS);
        ListView lines = book.findViewById(R.id.bookTextListView);
        BookSettingDialog dialog = openSettings(book);
        LinearLayout lanGroup = dialog.findViewById(R.id.lanGroup);
        // One language row for each of the three scripts.
        assertEquals(3, lanGroup.getChildCount());

        // The theme buttons act on touch down, hence a touch rather than a click. The third theme
        // is stored under theme-bg and repaints the reader's background at once.
        Screens.touch(((LinearLayout) dialog.findViewById(R.id.themeButtonGroup)).getChildAt(2));
        assertEquals(ThemeConstant.BG[2], Screens.prefs().getInt("theme-bg", 0));
        assertEquals(ThemeConstant.BG[2], ((ColorDrawable) book.findViewById(R.id.bookContainer).getBackground()).getColor());
        // Position 2 is an English line, yet it takes the theme's text colour.
        assertEquals(ThemeConstant.COLOR[2], ((TextView) Screens.row(lines, 2)).getCurrentTextColor());

        // Font rows are Gurmukhi, gap, Roman, gap, English.
        Screens.touch(((LinearLayout) dialog.findViewById(R.id.largeFontGroup)).getChildAt(2));
        // Child 2 of the large group is the Roman control, and position 1 is a Roman line, now at
        // size 19.
        assertEquals(19f, ((TextView) Screens.row(lines, 1)).getTextSize(), 0.01f);
        Screens.touch(((LinearLayout) dialog.findViewById(R.id.smallFontGroup)).getChildAt(0));
        // Child 0 of the small group is the Gurmukhi control, and position 0 is a Gurmukhi line,
        // now at size 17.
        assertEquals(17f, ((TextView) Screens.row(lines, 0)).getTextSize(), 0.01f);

        // Each language row holds its switch as the second child; the third row is English.
        Switch english = (Switch) ((LinearLayout) lanGroup.getChildAt(2)).getChildAt(1);
        english.performClick();
        Screens.idle();
        // Turning English off is stored as theme-en-visible false and hides the English lines with
        // GONE; turning it back on shows them again.
        assertFalse(Screens.prefs().getBoolean("theme-en-visible", true));
        assertEquals(View.GONE, Screens.row(lines, 2).getVisibility());
        english.performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, Screens.row(lines, 2).getVisibility());
    }

    @Test
    public void gurmukhiBaniSettingsOfferOnlyTheGurmukhiRowSwitchedOn() {
        BookSettingDialog dialog = openSettings(openBani(false, ANAND_SAHIB));
        LinearLayout lanGroup = dialog.findViewById(R.id.lanGroup);
        // A Gurmukhi-only bani gets one language row and one small font control.
        assertEquals(1, lanGroup.getChildCount());
        assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.smallFontGroup)).getChildCount());
        Switch gurmukhi = (Switch) ((LinearLayout) lanGroup.getChildAt(0)).getChildAt(1);
        assertTrue(gurmukhi.isChecked());
        // The only script's switch is on and disabled, so it cannot be hidden.
        assertFalse(gurmukhi.isEnabled());
    }

    @Test
    public void everyBanisChaptersStartInTheOrderTheyAreListed() {
        // Checks the chapter tables of both segments: each chapter must start on a strictly later
        // row than the one before, so no two chapters share a start and the menu order matches the
        // text.
        for (BaniBookInfo[] books : new BaniBookInfo[][]{BookConstant.GURMUKHI_BOOKS, BookConstant.MULTI_BOOKS}) {
            for (BaniBookInfo book : books) {
                ChapterInfo[] chapters = book.getChapters();
                for (int i = 1; i < chapters.length; i++) {
                    assertTrue(book.getName() + ": " + chapters[i].getName(), chapters[i].getRow() > chapters[i - 1].getRow());
                }
            }
        }
    }

    @Test
    public void readingSettingsRedrawTheOpenBookPage() {
        SahibBookActivity book = SahibBookActivityTest.openBook();
        shadowOf(book).clickMenuItem(R.id.settingButton);
        BookSettingDialog dialog = (BookSettingDialog) ShadowDialog.getLatestDialog();
        Screens.touch(((LinearLayout) dialog.findViewById(R.id.themeButtonGroup)).getChildAt(2));
        assertEquals(ThemeConstant.BG[2], ((ColorDrawable) book.findViewById(R.id.bookContainer).getBackground()).getColor());
        assertEquals(ThemeConstant.COLOR[2], ((TextView) book.findViewById(R.id.pageTitle)).getCurrentTextColor());
        assertEquals(ThemeConstant.COLOR[2], ((TextView) Screens.row(SahibBookActivityTest.lines(book), 2)).getCurrentTextColor());
    }

    /**
     * Starts a new main screen on each call and follows its Bani Home button.
     */
    static BaniHomeActivity openBaniHome() {
        Screens.tapHomeButton(Screens.startMain().get(), "Bani");
        return Screens.follow(BaniHomeActivity.class);
    }

    /**
     * When multi is set, the multi-language segment is chosen before the row at position is
     * tapped.
     */
    static BaniBookActivity openBani(boolean multi, int position) {
        BaniHomeActivity home = openBaniHome();
        if (multi) {
            home.findViewById(R.id.multiButton).performClick();
            Screens.idle();
        }
        Screens.tapRow((ListView) home.findViewById(R.id.listView), position);
        return Screens.follow(BaniBookActivity.class);
    }

    private static BookSettingDialog openSettings(BaniBookActivity book) {
        shadowOf(book).clickMenuItem(R.id.settingButton);
        // The dialog the menu item opened is the latest one Robolectric recorded.
        return (BookSettingDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The menu lives on the toolbar, so item visibility is read from there.
     */
    private static Menu menu(BaniBookActivity book) {
        return ((Toolbar) book.findViewById(R.id.toolbar)).getMenu();
    }
}
