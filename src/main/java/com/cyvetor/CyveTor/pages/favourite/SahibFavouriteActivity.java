/*
 * Lists bookmarked pages from the shared preferences store and opens SahibBookActivity at the
 * tapped page. The listener is set once in onCreate but reads the books field. onResume replaces
 * that field together with the adapter, so a tap at position i opens the page shown in row i.
 */
package com.cyvetor.CyveTor.pages.favourite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.models.SahibBookInfo;
import com.cyvetor.CyveTor.pages.book.SahibBookActivity;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.views.adapters.SahibFavouriteAdapter;

import java.util.List;

/**
 * The bookmarked pages of the book, newest first. Tapping one opens the book at that page.
 */
public class SahibFavouriteActivity extends AppCompatActivity {

    private ListView listView;
    /**
     * Null until the first onResume; the list has no adapter before then, so no row can be tapped
     * earlier.
     */
    private List<SahibBookInfo> books;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahib_favourite);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Only the page number is sent; the book screen opens itself at that page.
                intent.putExtra(Argument.BOOK_PAGE, books.get(i).getPage());
                intent.setClass(SahibFavouriteActivity.this, SahibBookActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Read again on every resume, so a page bookmarked in the book since shows up on coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        books = BookThemeContext.getInstance().getSahibFavouriteBooks(getSharedPreferences(BookConstant.STORE_NAME, MODE_PRIVATE));
        // A new adapter on each resume, built over the list just read.
        listView.setAdapter(new SahibFavouriteAdapter(this, books));
    }
}
