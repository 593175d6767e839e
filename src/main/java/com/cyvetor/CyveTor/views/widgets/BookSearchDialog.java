/*
 * A title-less dialog that asks for a page number and passes it to an OnSearchListener. The button
 * parses the text with toPageNo. Only a result above 0 is passed on and closes the dialog, so
 * invalid input leaves the dialog open and shows nothing.
 */
package com.cyvetor.CyveTor.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.BookConstant;

public class BookSearchDialog extends Dialog {
    private View view;
    private EditText searchText;
    private OnSearchListener listener;

    public BookSearchDialog(Context context, OnSearchListener listener) {
        super(context);
        this.listener = listener;
        // requestWindowFeature has to come before any content is set, so it goes here, ahead of
        // setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into a throwaway FrameLayout with attach set to true returns that FrameLayout,
        // so the layout params in the XML root are applied.
        view = getLayoutInflater().inflate(R.layout.view_search, new FrameLayout(getContext()), true);
        setContentView(view);

        searchText = view.findViewById(R.id.searchText);
        Button searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = toPageNo(searchText.getText().toString());
                if (i > 0) {
                    listener.search(i);
                    dismiss();
                }
            }
        });
    }

    /**
     * The page that the text names, or 0 unless it is a whole number from 1 to 1430.
     */
    public static int toPageNo(String number) {
        try {
            int i = Integer.parseInt(number);
            // For example, "12" gives 12, while "0", "-3" and any number above BOOK_PAGE_NUM give
            // 0.
            return (i > 0 && i <= BookConstant.BOOK_PAGE_NUM) ? i : 0;
        } catch (NumberFormatException e) {
            // Text such as "abc", "1.5", "" or null makes parseInt throw this exception, and all
            // of these map to 0.
            return 0;
        }
    }

    /**
     * Gets the page number that was checked, always greater than 0.
     */
    public interface OnSearchListener {
        void search(int n);
    }
}
