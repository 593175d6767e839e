/*
 * Pager adapter that serves one BookReader fragment per page of the SGGS text, up to
 * BookConstant.BOOK_PAGE_NUM pages. Fragments are created lazily and cached by zero-based
 * position, and getItems exposes the readers built so far.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.views.widgets.BookReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BookPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Keyed by zero-based pager position; only pages that getItem has already built are present.
	 */
	private Map<Integer, BookReader> items = new HashMap<Integer, BookReader>();

    public BookPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Position 0 maps to page file 1, so position 4 loads "SGGS NYU 5.txt". Later calls for the
     * same position return the cached reader.
     */
    @Override
	public Fragment getItem(int position) {
        BookReader item = items.get(position);
        if(item == null) {
            String bookName = getBookName(position + 1);
            item = BookReader.newInstance(bookName, false, true);
            items.put(position, item);
        }
        return item;
	}

    /**
     * Returns the map's live values view, which grows as more pages are created.
     */
    public Collection<BookReader> getItems() {
        return items.values();
    }

	private String getBookName(int pageNumber) {
		return "books/SGGS/SGGS NYU " + pageNumber + ".txt";
	}

	@Override
	public int getCount() {
		return BookConstant.BOOK_PAGE_NUM;
	}
}
