/*
 * Lets the reader page through a book in a ViewPager, with a page title, previous/next, search and
 * favourites buttons, and an options menu for settings and a bookmark toggle. The start page comes
 * from the intent extras: an explicit page, a random one, or the theme's stored page. Every page
 * change updates the title, saves the page number through BookThemeContext and rebuilds the menu
 * so the bookmark icon matches the page. All colors come from the current BookTheme, which
 * onThemeChange replaces and reapplies to the views and to each reader page. Page numbers are
 * 1-based while ViewPager indices are 0-based, so the code adds or subtracts 1 at each crossing.
 */
package com.cyvetor.CyveTor.pages.book;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.pages.favourite.SahibFavouriteActivity;
import com.cyvetor.CyveTor.theme.BookTheme;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.theme.OnThemeChangeListener;
import com.cyvetor.CyveTor.theme.ThemeBroadcastReceiver;
import com.cyvetor.CyveTor.views.adapters.BookPagerAdapter;
import com.cyvetor.CyveTor.views.toolbars.AppToolbar;
import com.cyvetor.CyveTor.views.widgets.BookReader;
import com.cyvetor.CyveTor.views.widgets.BookSearchDialog;
import com.cyvetor.CyveTor.views.widgets.BookSettingDialog;

import java.util.Random;

public class SahibBookActivity extends AppCompatActivity implements OnThemeChangeListener, BookSearchDialog.OnSearchListener {

    /**
     * Registered in onCreate and unregistered in onDestroy, so each activity instance holds
     * exactly one registration.
     */
    private ThemeBroadcastReceiver receiver;

    private AppToolbar toolbar;
    private View view;
    private ImageButton nextPageButton;
    private ImageButton lastPageButton;

    private ImageButton searchButton;
    private ImageButton favouriteButton;
    private TextView pageTitle;

    private ViewPager viewPager;

    /**
     * Read by initTheme, initButton, getPageNum and the menu tinting; it must be set before any of
     * them run.
     */
    private BookTheme theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahib_book);

        receiver = new ThemeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ThemeConstant.THEME_BROADCAST);
        registerReceiver(receiver, intentFilter);

        theme = BookThemeContext.getInstance().getTheme();
        view = findViewById(R.id.bookContainer);

        // initTitle must run before initBookReader, which sets the title text. initTheme runs last
        // because it colors the title, toolbar and all four buttons created by the earlier steps.
        initTitle();
        initToolbar();
        initBookReader();
        initToolButton();
        initTheme();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sahib_book_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.favouriteButton);
        SharedPreferences prefs = getSharedPreferences(BookConstant.STORE_NAME, MODE_PRIVATE);
        Resources resources = getResources();

        // Init Favourite Icon
        if (BookThemeContext.getInstance().isSahibBookFavourited(prefs, viewPager.getCurrentItem() + 1)) {
            // A bookmarked page shows the filled icon tinted red; any other page shows the outline
            // icon in the theme color. The page is the current index plus one.
            menuItem.setIcon(resources.getDrawable(R.drawable.bookmark));
            Drawable drawableFavourite = menuItem.getIcon();
            // Wrapping lets the tint list apply on older platform versions as well.
            drawableFavourite = DrawableCompat.wrap(drawableFavourite);
            DrawableCompat.setTintList(drawableFavourite, ColorStateList.valueOf(Color.RED));
            menuItem.setIcon(drawableFavourite);
        } else {
            menuItem.setIcon(resources.getDrawable(R.drawable.bookmark_o));
            Drawable drawableFavourite = menuItem.getIcon();
            drawableFavourite = DrawableCompat.wrap(drawableFavourite);
            DrawableCompat.setTintList(drawableFavourite, ColorStateList.valueOf(theme.getColor()));
            menuItem.setIcon(drawableFavourite);
        }

        initMenuItem(menu, R.id.settingButton);

        return true;
    }

    /**
     * Tints a menu item's icon with the theme color; used for the settings item.
     */
    private void initMenuItem(Menu menu, int resId) {
        MenuItem menuItem = menu.findItem(resId);
        Drawable drawable = menuItem.getIcon();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(theme.getColor()));
        menuItem.setIcon(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settingButton) {
            BookSettingDialog bookSettingDialog = new BookSettingDialog(this, false);
            bookSettingDialog.show();
            return true;
        } else if (item.getItemId() == R.id.favouriteButton) {
            SharedPreferences prefs = getSharedPreferences(BookConstant.STORE_NAME, MODE_PRIVATE);
            BookThemeContext bookThemeContext = BookThemeContext.getInstance();
            // Flips the stored favourite flag for the 1-based current page. invalidateOptionsMenu
            // then rebuilds the menu, so onCreateOptionsMenu redraws the icon for the new state.
            int pageNum = viewPager.getCurrentItem() + 1;
            boolean isFavourited = bookThemeContext.isSahibBookFavourited(prefs, pageNum);
            bookThemeContext.favouriteSahibBook(prefs, pageNum, !isFavourited);
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onThemeChange(BookTheme theme) {
        this.theme = theme;
        initTheme();
        // The current page's reader is told of the new theme, and then every reader the adapter
        // returns from getItems.
        BookPagerAdapter bookPagerAdapter = (BookPagerAdapter) viewPager.getAdapter();
        BookReader bookReader = (BookReader) bookPagerAdapter.getItem(viewPager.getCurrentItem());
        bookReader.onThemeChange(theme);
        for (BookReader item : bookPagerAdapter.getItems()) {
            item.onThemeChange(theme);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initTheme() {
        view.setBackgroundColor(theme.getBackgroundColor());
        pageTitle.setTextColor(theme.getColor());
        // Init Toolbar
        toolbar.setTitleTextColor(theme.getColor());
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIconTint(theme.getColor());
        // Rebuilding the menu re-runs onCreateOptionsMenu, which retints the menu icons with the
        // new theme color.
        invalidateOptionsMenu();
        // Init Button
        lastPageButton.setColorFilter(theme.getColor());
        nextPageButton.setColorFilter(theme.getColor());
        searchButton.setColorFilter(theme.getColor());
        favouriteButton.setColorFilter(theme.getColor());
    }

    private void initTitle() {
        pageTitle = findViewById(R.id.pageTitle);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/gurbaniwt.ttf");
        pageTitle.setTypeface(typeface);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void initBookReader() {
        viewPager = findViewById(R.id.viewPager);

        BookPagerAdapter bookPagerAdapter = new BookPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(bookPagerAdapter);

        // The intent must carry extras; SahibHomeActivity always adds BOOK_IS_RANDOM, so that path
        // has them.
        Bundle bundle = getIntent().getExtras();
        boolean isRandom = bundle.getBoolean(Argument.BOOK_IS_RANDOM);
        // getPageNum returns a 1-based page, so it is shifted to the 0-based pager index.
        viewPager.setCurrentItem(getPageNum(isRandom) - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                int pageNum = i + 1;
                setPageTitle(pageNum);
                BookThemeContext.getInstance().savePageNum(getSharedPreferences(BookConstant.STORE_NAME, MODE_PRIVATE), pageNum);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener was attached after the first setCurrentItem, so onPageSelected did not fire
        // for the start page; the title and saved page are set here by hand instead.
        int pageNum = viewPager.getCurrentItem() + 1;
        setPageTitle(pageNum);
        BookThemeContext.getInstance().savePageNum(getSharedPreferences(BookConstant.STORE_NAME, MODE_PRIVATE), pageNum);
    }

    private void initToolButton() {
        lastPageButton = findViewById(R.id.lastPageButton);
        initButton(lastPageButton);
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page this asks for index -1, which ViewPager clamps to 0, so the
                // page stays put. The next button likewise stops at the last index.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        nextPageButton = findViewById(R.id.nextPageButton);
        initButton(nextPageButton);
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        searchButton = findViewById(R.id.searchButton);
        initButton(searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BookSearchDialog(SahibBookActivity.this, SahibBookActivity.this).show();
            }
        });

        // This button opens the favourites list; toggling the current page's bookmark is done from
        // the options menu instead.
        favouriteButton = findViewById(R.id.favouriteButton);
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SahibBookActivity.this, SahibFavouriteActivity.class);
                startActivity(intent);
            }
        });
        initButton(favouriteButton);
    }

    /**
     * While the button is held down it turns mountain_mist, and on release it returns to the theme
     * color. Returning false leaves the event unconsumed, so the click listener still fires.
     */
    private void initButton(final ImageButton buttonView) {
        buttonView.setColorFilter(theme.getColor());
        buttonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImageButton) v).setColorFilter(getResources().getColor(R.color.mountain_mist));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((ImageButton) v).setColorFilter(theme.getColor());
                }
                return false;
            }
        });
    }

    /**
     * Priority: a BOOK_PAGE extra in 1..BOOK_PAGE_NUM wins; otherwise a random page if requested;
     * otherwise the theme's stored page. A missing BOOK_PAGE reads as 0, which fails the range
     * test and falls through.
     */
    private int getPageNum(boolean isRandom) {
        int pageNum = getIntent().getExtras().getInt(Argument.BOOK_PAGE);
        if (pageNum > 0 && pageNum <= BookConstant.BOOK_PAGE_NUM) {
            return pageNum;
        } else if (isRandom) {
            Random random = new Random();
            // nextInt(N) yields 0..N-1, so adding 1 gives a page in 1..N.
            return random.nextInt(BookConstant.BOOK_PAGE_NUM) + 1;
        }

        return theme.getPageNum();
    }

    private void setPageTitle(int pageNum) {
        // Concatenating with an empty string turns the number into text for setText.
        pageTitle.setText(pageNum + "");
    }

    @Override
    public void search(int pageNo) {
        viewPager.setCurrentItem(pageNo - 1);
    }
}
