/*
 * Reads one book in a BookReader fragment under a toolbar painted from the current BookTheme. It
 * needs the extras BaniHomeActivity sends: the Gurmukhi flag, the chapter array, the header and
 * the book name. From onCreate to onDestroy it holds a receiver for theme broadcasts.
 * onThemeChange stores the new theme, repaints the screen and forwards the theme to the reader.
 * The chapter menu scrolls the reader to the chosen chapter.
 */
package com.cyvetor.CyveTor.pages.book;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.Argument;
import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.models.ChapterInfo;
import com.cyvetor.CyveTor.theme.BookTheme;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.theme.OnThemeChangeListener;
import com.cyvetor.CyveTor.theme.ThemeBroadcastReceiver;
import com.cyvetor.CyveTor.views.toolbars.AppToolbar;
import com.cyvetor.CyveTor.views.widgets.BookReader;
import com.cyvetor.CyveTor.views.widgets.BookSettingDialog;

import java.util.Arrays;

public class BaniBookActivity extends AppCompatActivity implements OnThemeChangeListener {

    private BookTheme theme;
    private ThemeBroadcastReceiver receiver;
    private AppToolbar toolbar;
    private View view;
    private boolean isGurmukhi;
    private BookReader reader;
    private ChapterInfo[] chapters = new ChapterInfo[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bani_book);

        // Registered here and unregistered in onDestroy. The two calls must stay paired;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        receiver = new ThemeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ThemeConstant.THEME_BROADCAST);
        registerReceiver(receiver, filter);

        theme = BookThemeContext.getInstance().getTheme();
        view = findViewById(R.id.bookContainer);

        // Requires extras. If the activity is started without them, getExtras() returns null and
        // onCreate throws NullPointerException.
        isGurmukhi = getIntent().getExtras().getBoolean(Argument.BOOK_IS_GURMUKHI);
        // Reads the chapter extra twice, once for its elements and once for its length, and copies
        // it into a new ChapterInfo[] so the field has that array type whatever Object[] comes
        // back. A missing extra throws NullPointerException, and an element that is not a
        // ChapterInfo throws ArrayStoreException.
        chapters = Arrays.copyOf((Object[]) getIntent().getExtras().getSerializable(Argument.BOOK_CHAPTER), ((Object[]) getIntent().getExtras().getSerializable(Argument.BOOK_CHAPTER)).length, ChapterInfo[].class);

        // initToolbar must come first because initTheme paints the toolbar field it sets.
        initToolbar(theme);
        initBookReader();
        initTheme();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bani_book_menu, menu);

        Drawable settingDrawable = menu.findItem(R.id.settingButton).getIcon();
        settingDrawable = DrawableCompat.wrap(settingDrawable);
        // Wraps and tints the icon with the theme colour. initTheme calls invalidateOptionsMenu,
        // which reruns this method, so the icons follow theme changes.
        DrawableCompat.setTintList(settingDrawable, ColorStateList.valueOf(theme.getColor()));
        menu.findItem(R.id.settingButton).setIcon(settingDrawable);

        // Hidden when the book has no chapters, so the chapter popup is only reachable with at
        // least one chapter.
        menu.findItem(R.id.chapterButton).setVisible(chapters.length > 0);

        Drawable chapterDrawable = menu.findItem(R.id.chapterButton).getIcon();
        chapterDrawable = DrawableCompat.wrap(chapterDrawable);
        DrawableCompat.setTintList(chapterDrawable, ColorStateList.valueOf(theme.getColor()));
        menu.findItem(R.id.chapterButton).setIcon(chapterDrawable);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.settingButton) {
            BookSettingDialog dialog = new BookSettingDialog(this, isGurmukhi);
            dialog.show();
            return true;
        } else if (item.getItemId() == R.id.chapterButton) {
            // Starts from the white style, so a background that matches none of ThemeConstant.BG
            // keeps it.
            int style = R.style.PopupMenuWhite;
            if (theme.getBackgroundColor() == ThemeConstant.BG[0]) {
                style = R.style.PopupMenuWhite;
            } else if (theme.getBackgroundColor() == ThemeConstant.BG[1]) {
                style = R.style.PopupMenuGrown;
            } else if (theme.getBackgroundColor() == ThemeConstant.BG[2]) {
                style = R.style.PopupMenuBlack;
            }

            Context wrapper = new ContextThemeWrapper(this, style);
            PopupMenu popupMenu = new PopupMenu(wrapper, view.findViewById(R.id.chapterButton));

            for (int i = 0; i < chapters.length; i++) {
                ChapterInfo chapter = chapters[i];
                // Each item's id and order are the chapter's array index, so the click handler
                // maps the item back with getItemId.
                popupMenu.getMenu().add(0, i, i, chapter.getName());
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    ChapterInfo chapter = chapters[menuItem.getItemId()];
                    // Subtracts one from the chapter row: a chapter at row 1 scrolls to position
                    // 0.
                    reader.scroll(chapter.getRow() - 1);
                    return true;
                }
            });

            popupMenu.show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paints the container background, the toolbar title and the navigation icon from the theme,
     * leaves the toolbar transparent, then rebuilds the menu so its icons are retinted.
     */
    private void initTheme() {
        view.setBackgroundColor(theme.getBackgroundColor());
        toolbar.setTitleTextColor(theme.getColor());
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIconTint(theme.getColor());
        invalidateOptionsMenu();
    }

    private void initToolbar(BookTheme theme) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getExtras().getString(Argument.BOOK_HEADER));
        toolbar.setTitleTextColor(theme.getColor());

        setSupportActionBar(toolbar);
    }


    private void initBookReader() {
        String bookName = getIntent().getExtras().getString(Argument.BOOK_NAME);
        // Added into bookContainer, the same view whose background initTheme paints.
        reader = BookReader.newInstance(bookName, isGurmukhi, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.bookContainer, reader);
        transaction.commit();
    }

    @Override
    public void onThemeChange(BookTheme theme) {
        this.theme = theme;
        initTheme();
        reader.onThemeChange(theme);
    }
}
