/*
 * Lists the books and lets a segmented toggle switch between the Gurmukhi list and the multi list.
 * loadBooks stores the shown array and its flag together, so a click's index always refers to the
 * list on screen. A click starts BaniBookActivity with the extras it reads.
 */
package com.cyvetor.CyveTor.pages.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.models.BaniBookInfo;
import com.cyvetor.CyveTor.util.Util;
import com.cyvetor.CyveTor.views.adapters.BookInfoAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BaniHomeActivity extends AppCompatActivity {

    private BaniBookInfo[] bookInfos;
    private boolean isGurmukhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bani_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        init();
    }

    private void init() {
        initSegment();
        initListView();
        // The explicit load is needed because initSegment checks the Gurmukhi button before
        // attaching its listener, so that first check loads nothing.
        loadBooks(BookConstant.GURMUKHI_BOOKS, true);
    }

    private void initSegment() {
        RadioButton button = findViewById(R.id.gurmukhiButton);
        button.setChecked(true);

        SegmentedGroup segmentedGroup = findViewById(R.id.segment);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than multiButton falls back to the Gurmukhi list.
                if (i == R.id.multiButton) {
                    loadBooks(BookConstant.MULTI_BOOKS, false);
                } else {
                    loadBooks(BookConstant.GURMUKHI_BOOKS, true);
                }
            }
        });
    }

    private void initListView() {
        ListView listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Index i matches bookInfos because loadBooks replaces the array and the adapter
                // together.
                BaniBookInfo info = bookInfos[i];
                intent.putExtra(Argument.BOOK_CHAPTER, info.getChapters());
                intent.putExtra(Argument.BOOK_HEADER, info.getHeader());
                // The name passed on depends on the current flag, so the same book opens
                // differently from each list.
                intent.putExtra(Argument.BOOK_NAME, Util.getBookName(info, isGurmukhi));
                intent.putExtra(Argument.BOOK_IS_GURMUKHI, isGurmukhi);
                intent.setClass(BaniHomeActivity.this, BaniBookActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * A new adapter is built on every switch, with the same flag that clicks will later read.
     */
    private void loadBooks(BaniBookInfo[] bookInfos, boolean isGurmukhi) {
        this.bookInfos = bookInfos;
        this.isGurmukhi = isGurmukhi;
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new BookInfoAdapter(this, bookInfos, isGurmukhi));
    }
}
