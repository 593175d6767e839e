/*
 * Shows the favourite banis as a list and opens the tapped one in BaniBookActivity. onResume loads
 * the books from the shared preferences store through BookThemeContext and sets a new adapter over
 * them in one step. The click listener set in onCreateView reads row i from the same books field,
 * so a tap maps to the book drawn in that row.
 */
package com.cyvetor.CyveTor.pages.favourite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.models.BaniBookInfo;
import com.cyvetor.CyveTor.pages.book.BaniBookActivity;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.util.Util;
import com.cyvetor.CyveTor.views.adapters.BaniFavouriteAdapter;

import java.util.List;

/**
 * Favourites tab: the favourite banis, oldest first. The list is read again on every resume, so a
 * bani starred or unstarred elsewhere shows up, or is gone, on coming back.
 */
public class FavouriteFragment extends Fragment {

    private ListView listView;
    /**
     * Null until the first onResume and replaced on each one; the click handler indexes it by row
     * position.
     */
    private List<BaniBookInfo> books;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same extras BaniHomeActivity puts, with the book's own script.
                BaniBookInfo info = books.get(i);
                Intent intent = new Intent();
                intent.putExtra(Argument.BOOK_CHAPTER, info.getChapters());
                intent.putExtra(Argument.BOOK_HEADER, info.getHeader());
                // The name comes from the book and its own script flag, so each favourite opens in
                // its own script, whichever segment it was starred from.
                intent.putExtra(Argument.BOOK_NAME, Util.getBookName(info, info.isGurmukhi()));
                intent.putExtra(Argument.BOOK_IS_GURMUKHI, info.isGurmukhi());
                intent.setClass(getActivity(), BaniBookActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read fresh from the store each time; no list from an earlier resume is kept.
        books = BookThemeContext.getInstance().getBaniFavouriteBooks(
                getActivity().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE));
        // The adapter is rebuilt around the new list instead of being updated, so the rows and
        // books stay the same list.
        listView.setAdapter(new BaniFavouriteAdapter(getActivity(), books));
    }
}
