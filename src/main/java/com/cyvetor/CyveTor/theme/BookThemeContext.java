/*
 * Holds the app-wide current BookTheme and stores reading settings in SharedPreferences passed in
 * by each caller. initTheme or saveTheme loads the theme from preferences; each other save method
 * commits one key and then updates the in-memory theme, which ThemeBroadcastReceiver later hands
 * to listeners. It also records favourite Bani books by name and Sahib pages by number, each with
 * a timestamp, and returns them sorted by that time.
 */
package com.cyvetor.CyveTor.theme;

import android.content.SharedPreferences;

import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.models.BaniBookInfo;
import com.cyvetor.CyveTor.models.SahibBookInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * BookThemeContext class to save and retrieve preferences
 * Using Singleton Class Pattern
 */
public class BookThemeContext {
    /**
     * Theme attributes
     */
    private static final String BG = "theme-bg";
    /**
     * These are keys in SharedPreferences; renaming one leaves values stored under the old key
     * unread, so they load as defaults.
     */
    private static final String COLOR = "theme-color";
    private static final String GAP = "theme-gap";
    private static final String PAGE_NUM = "page-num";
    private static final String GURMUKHI_TEXT_SIZE = "theme-gurmukhi-size";
    private static final String ROMAN_TEXT_SIZE = "theme-roman-size";
    private static final String EN_TEXT_SIZE = "theme-en-size";
    private static final String GURMUKHI_TEXT_COLOR = "theme-gurmukhi-color";
    private static final String ROMAN_TEXT_COLOR = "theme-roman-color";
    private static final String EN_TEXT_COLOR = "theme-en-color";
    private static final String GURMUKHI_VISIBLE = "theme-gurmukhi-visible";
    private static final String ROMAN_VISIBLE = "theme-roman-visible";
    private static final String EN_VISIBLE = "theme-en-visible";

    /**
     * Book attributes
     */
    private static final String BOOK_NAME = "book-name";
    /**
     * Favourite keys append "-" and a book name or page number to these prefixes; for example,
     * page 5 gives "book-page-5" and "book-date-5".
     */
    private static final String BOOK_PAGE = "book-page";
    private static final String BOOK_DATE = "book-date";

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static BookThemeContext context;
    /**
     * Null until initTheme or saveTheme runs; every other save method calls a setter on it, so one
     * of those two must run first.
     */
    private BookTheme theme;

    private BookThemeContext() {

    }

    public static BookThemeContext getInstance() {
        if (context == null) {
            context = new BookThemeContext();
        }
        return context;
    }

    public BookTheme getTheme() {
        return theme;
    }

    public void initTheme(SharedPreferences prefs) {
        this.theme = getCurrentTheme(prefs);
    }

    /**
     * Builds a new BookTheme from stored values, falling back key by key: scheme index 1 of the
     * ThemeConstant arrays, the default text colours, page 1, size 18 and visible true. With empty
     * preferences the result is exactly these defaults.
     */
    private BookTheme getCurrentTheme(SharedPreferences prefs) {
        BookTheme theme = new BookTheme();
        theme.setBackgroundColor(prefs.getInt(BG, ThemeConstant.BG[1]));
        theme.setColor(prefs.getInt(COLOR, ThemeConstant.COLOR[1]));
        theme.setGapColor(prefs.getInt(GAP, ThemeConstant.GAP[1]));
        theme.setGurmukhiTextColor(prefs.getInt(GURMUKHI_TEXT_COLOR, ThemeConstant.DEFAULT_GURMUKHI_TEXT_COLOR));
        theme.setEnTextColor(prefs.getInt(EN_TEXT_COLOR, ThemeConstant.DEFAULT_EN_TEXT_COLOR));
        theme.setRomanTextColor(prefs.getInt(ROMAN_TEXT_COLOR, ThemeConstant.DEFAULT_ROMAN_TEXT_COLOR));
        theme.setPageNum(prefs.getInt(PAGE_NUM, 1));
        theme.setGurmukhiTextSize(prefs.getInt(GURMUKHI_TEXT_SIZE, 18));
        theme.setRomanTextSize(prefs.getInt(ROMAN_TEXT_SIZE, 18));
        theme.setEnTextSize(prefs.getInt(EN_TEXT_SIZE, 18));
        theme.setGurmukhiVisible(prefs.getBoolean(GURMUKHI_VISIBLE, true));
        theme.setRomanVisible(prefs.getBoolean(ROMAN_VISIBLE, true));
        theme.setEnVisible(prefs.getBoolean(EN_VISIBLE, true));
        return theme;
    }

    /**
     * Writes all three colours from one index so they stay a matched scheme. If index is out of
     * range for any array, the exception is thrown before commit, so nothing is saved.
     */
    public void saveTheme(SharedPreferences prefs, int index) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(BG, ThemeConstant.BG[index]);
        editor.putInt(COLOR, ThemeConstant.COLOR[index]);
        editor.putInt(GAP, ThemeConstant.GAP[index]);

        //actually save these changes
        editor.commit();
        // The theme is rebuilt from preferences after the commit rather than patched, which
        // creates a new object; references taken earlier from getTheme keep the old values.
        this.theme = getCurrentTheme(prefs);
    }

    /**
     * Every single-setting saver follows this pattern: it commits one key synchronously, then
     * copies the value into the in-memory theme so getTheme reflects it without a reload.
     */
    public void saveGurmukhiTextSize(SharedPreferences prefs, int textSize) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(GURMUKHI_TEXT_SIZE, textSize);

        //actually save these changes
        editor.commit();
        theme.setGurmukhiTextSize(textSize);
    }

    public void saveRomanTextSize(SharedPreferences prefs, int textSize) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ROMAN_TEXT_SIZE, textSize);

        //actually save these changes
        editor.commit();
        theme.setRomanTextSize(textSize);
    }

    public void saveEnTextSize(SharedPreferences prefs, int textSize) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(EN_TEXT_SIZE, textSize);

        //actually save these changes
        editor.commit();
        theme.setEnTextSize(textSize);
    }

    public void saveGurmukhiVisible(SharedPreferences prefs, boolean visible) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(GURMUKHI_VISIBLE, visible);

        //actually save these changes
        editor.commit();
        theme.setGurmukhiVisible(visible);
    }

    public void saveRomanVisible(SharedPreferences prefs, boolean visible) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ROMAN_VISIBLE, visible);

        //actually save these changes
        editor.commit();
        theme.setRomanVisible(visible);
    }

    public void saveEnVisible(SharedPreferences prefs, boolean visible) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(EN_VISIBLE, visible);

        //actually save these changes
        editor.commit();
        theme.setEnVisible(visible);
    }

    public void savePageNum(SharedPreferences prefs, int pageNum) {
        // get the local SharedPreferences Editor
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PAGE_NUM, pageNum);
        // Unlike the other savers, this one updates the in-memory page before the commit; the end
        // state is the same.
        theme.setPageNum(pageNum);

        //actually save these changes
        editor.commit();
    }

    public void saveGurmukhiTextColor(SharedPreferences prefs, int textColor) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(GURMUKHI_TEXT_COLOR, textColor);

        //actually save these changes
        editor.commit();
        theme.setGurmukhiTextColor(textColor);
    }

    public void saveRomanTextColor(SharedPreferences prefs, int textColor) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ROMAN_TEXT_COLOR, textColor);

        //actually save these changes
        editor.commit();
        theme.setRomanTextColor(textColor);
    }

    public void saveEnTextColor(SharedPreferences prefs, int textColor) {
        //save the local SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(EN_TEXT_COLOR, textColor);

        //actually save these changes
        editor.commit();
        theme.setEnTextColor(textColor);
    }

    /**
     * Stores the flag and a millisecond timestamp under keys built from the book name; the
     * timestamp is rewritten even when favourite is false, so unfavouriting also updates the date.
     */
    public void favouriteBaniBook(SharedPreferences prefs, String bookName, boolean favourite) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BOOK_NAME + "-" + bookName, favourite);
        Date date = new Date();
        editor.putLong(BOOK_DATE + "-" + bookName, date.getTime());

        //actually save these changes
        editor.commit();
    }

    /**
     * Same as favouriteBaniBook but keyed by page number, so the timestamp is also refreshed when
     * a page is unfavourited.
     */
    public void favouriteSahibBook(SharedPreferences prefs, int page, boolean favourite) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BOOK_PAGE + "-" + page, favourite);
        Date date = new Date();
        editor.putLong(BOOK_DATE + "-" + page, date.getTime());

        //actually save these changes
        editor.commit();
    }

    /**
     * A missing key reads as false, so a book that was never saved is not a favourite.
     */
    public boolean isBaniBookFavourited(SharedPreferences prefs, String bookName) {
        return prefs.getBoolean(BOOK_NAME + "-" + bookName, false);
    }

    public boolean isSahibBookFavourited(SharedPreferences prefs, int page) {
        return prefs.getBoolean(BOOK_PAGE + "-" + page, false);
    }

    /**
     * Collects favourited entries from both book arrays and orders them oldest first by stored
     * timestamp. Collections.sort is stable, so ties keep array order, with Gurmukhi books before
     * multi books.
     */
    public List<BaniBookInfo> getBaniFavouriteBooks(SharedPreferences prefs) {
        List<BaniBookInfo> books = new ArrayList<BaniBookInfo>();

        //for gurmukhi books
        books.addAll(getFavouriteBooks(prefs, BookConstant.GURMUKHI_BOOKS));

        //for multi books
        books.addAll(getFavouriteBooks(prefs, BookConstant.MULTI_BOOKS));

        //sort the books by time
        Collections.sort(books, new Comparator<BaniBookInfo>() {
            // The earlier time puts lhs first; equal times keep their order.
            @Override
            public int compare(BaniBookInfo lhs, BaniBookInfo rhs) {
                return Long.compare(lhs.getTime(), rhs.getTime());
            }
        });
        return books;
    }

    /**
     * Scans pages 1 through BOOK_PAGE_NUM inclusive and returns them newest first, the reverse of
     * the Bani list. For example, page 3 at time 100 and page 7 at time 200 come back as page 7,
     * then page 3.
     */
    public List<SahibBookInfo> getSahibFavouriteBooks(SharedPreferences prefs) {
        List<SahibBookInfo> books = new ArrayList<SahibBookInfo>();

        //iterate through pages
        for (int i = 1; i <= BookConstant.BOOK_PAGE_NUM; i++) {

            //check if page is favourited
            if (isSahibBookFavourited(prefs, i)) {
                // A favourited page with no stored date gets time 0 and so sorts last.
                long time = prefs.getLong(BOOK_DATE + "-" + i, 0);
                books.add(new SahibBookInfo(i, time));
            }
        }

        //sort the books by time
        Collections.sort(books, new Comparator<SahibBookInfo>() {
            @Override
            public int compare(SahibBookInfo lhs, SahibBookInfo rhs) {
                return Long.compare(rhs.getTime(), lhs.getTime());
            }
        });
        return books;
    }

    /**
     * Returns the same BaniBookInfo objects held in the given array after setting their time from
     * preferences. Time is set only on favourited entries; the others keep whatever time they
     * already had.
     */
    private List<BaniBookInfo> getFavouriteBooks(SharedPreferences prefs, BaniBookInfo[] bookInfos) {
        List<BaniBookInfo> books = new ArrayList<BaniBookInfo>();

        //iterate through bookInfos
        for (int i = 0; i < bookInfos.length; i++) {
            BaniBookInfo bookInfo = bookInfos[i];

            //check if book is favourited
            if (isBaniBookFavourited(prefs, bookInfo.getName())) {
                bookInfo.setTime(prefs.getLong(BOOK_DATE + "-" + bookInfo.getName(), 0));
                books.add(bookInfo);
            }
        }

        return books;
    }
}
