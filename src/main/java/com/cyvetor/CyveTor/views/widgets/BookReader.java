/*
 * Shows a book stored in the app's assets as a scrolling list. newInstance puts the asset name and
 * two flags into the fragment's arguments. onCreateView reads them, loads the whole asset into one
 * string and hands it to an adapter that BookTextAdapterFactory picks from the flags. Theme
 * changes redraw the list, and scroll jumps to a row. listView and adapter are only set once
 * onCreateView has run, so onThemeChange and scroll must not be called before then.
 */
package com.cyvetor.CyveTor.views.widgets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.theme.BookTheme;
import com.cyvetor.CyveTor.theme.OnThemeChangeListener;
import com.cyvetor.CyveTor.views.adapters.BookTextAdapter;
import com.cyvetor.CyveTor.views.adapters.BookTextAdapterFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Read book and handle the dynamic change of font size, language and theme
 */

public class BookReader extends Fragment implements OnThemeChangeListener{
    private ListView listView;
    private BookTextAdapter adapter;

    /**
     * Build instances through this method: init reads all three values back from the arguments,
     * and the framework keeps arguments when it recreates the fragment.
     */
    public static BookReader newInstance(String bookName, boolean isGurmukhi, boolean isSahib) {
        BookReader bookReader = new BookReader();
        Bundle bundle = new Bundle();
        bundle.putString(Argument.BOOK_NAME, bookName);
        bundle.putBoolean(Argument.BOOK_IS_GURMUKHI, isGurmukhi);
        bundle.putBoolean(Argument.BOOK_IS_SAHIB, isSahib);
        bookReader.setArguments(bundle);
        return bookReader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_reader, container, false);
        init(v);
        return v;
    }

    private void init(View v) {
        // getArguments is non-null only when arguments were set, as newInstance does.
        String bookName = getArguments().getString(Argument.BOOK_NAME);
        boolean isGurmukhi = getArguments().getBoolean(Argument.BOOK_IS_GURMUKHI);
        boolean isSahib = getArguments().getBoolean(Argument.BOOK_IS_SAHIB);
        // The whole asset is read on the calling thread, which is the main thread during
        // onCreateView.
        String s = loadBook(bookName);
        listView = v.findViewById(R.id.bookTextListView);
        adapter = BookTextAdapterFactory.createAdapter(getContext(), isGurmukhi, isSahib, s);
        listView.setAdapter(adapter);
    }

    /**
     * Reads the named asset line by line and appends "\n" after each one, the last line included.
     * For example, asset text "a\r\nb" becomes "a\nb\n", because readLine strips line terminators.
     * Any exception, such as a missing asset, returns "", so the adapter then gets empty text.
     */
    private String loadBook(String bookName) {
        InputStream in = null;
        BufferedReader reader = null;
        InputStreamReader ir = null;
        try {
            StringBuilder sb = new StringBuilder();
            in = getActivity().getAssets().open(bookName); //从文件中读取
            ir = new InputStreamReader(in);
            reader = new BufferedReader(ir);
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (ir != null) {
                    ir.close();
                }

                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onThemeChange(BookTheme theme) {
        // notifyDataSetChanged makes the list rebind its rows, so the adapter can draw them again
        // with the new theme.
        adapter.notifyDataSetChanged();
    }

    public void scroll(int number){
        // number is a zero-based row position in the adapter and not a line of the source file.
        listView.setSelection(number);
    }
}
