/*
 * Opens SahibBookActivity at a page number typed into the search box. The button's handler
 * converts the text with BookSearchDialog.toPageNo, and only a positive result reaches search.
 * search is also this fragment's BookSearchDialog.OnSearchListener callback, so the box and the
 * dialog share one path to the book.
 */
package com.cyvetor.CyveTor.pages.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.pages.book.SahibBookActivity;
import com.cyvetor.CyveTor.views.widgets.BookSearchDialog;

/**
 * Search tab: a search is a page number of the book, which opens the book at that page.
 */
public class SearchFragment extends Fragment implements BookSearchDialog.OnSearchListener {

    private EditText searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_search, container, false);
        searchText = view.findViewById(R.id.searchText);
        Button searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in BookSearchDialog, only whole numbers from 1 to 1430 open a page.
                int i = BookSearchDialog.toPageNo(searchText.getText().toString());
                // toPageNo's non-positive results are dropped here, so text that is not an
                // accepted page leaves the screen as it is.
                if (i > 0) {
                    search(i);
                }
            }
        });
        return view;
    }

    @Override
    public void search(int pageNo) {
        Intent intent = new Intent();
        intent.putExtra(Argument.BOOK_PAGE, pageNo);
        intent.setClass(getActivity(), SahibBookActivity.class);
        startActivity(intent);
    }
}
