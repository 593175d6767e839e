/*
 * Home screen whose two buttons both open SahibBookActivity, one asking for a random page and the
 * other for the normal start page. The choice travels as the BOOK_IS_RANDOM extra.
 */
package com.cyvetor.CyveTor.pages.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;

public class SahibHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahib_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initButton();
    }

    private void initButton() {
        Button openButton = findViewById(R.id.bookButton);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(false);
            }
        });

        Button randomButton = findViewById(R.id.randomBookButton);
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(true);
            }
        });
    }

    /**
     * BOOK_IS_RANDOM is always put, so the book screen always finds extras. No BOOK_PAGE is set,
     * so its page choice falls back to a random page or the stored one.
     */
    private void onButtonClick(boolean isRandom) {
        Intent intent = new Intent();
        intent.putExtra(Argument.BOOK_IS_RANDOM, isRandom);
        intent.setClass(this, SahibBookActivity.class);
        startActivity(intent);
    }
}
