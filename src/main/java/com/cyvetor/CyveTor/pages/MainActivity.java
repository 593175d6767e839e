/*
 * The main screen: four tabs, each backed by a fragment, shown in a ViewPager and linked to a
 * TabLayout. The theme is loaded before any view is built. tabItemInfos is the shared model: its
 * list order decides the pages and the tabs, and each entry's selected flag and custom view are
 * repainted by initTabItemView whenever a tab is selected or unselected. The activity also handles
 * the home tab's button tags by starting the matching screen.
 */
package com.cyvetor.CyveTor.pages;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.models.TabItemInfo;
import com.cyvetor.CyveTor.pages.book.BaniHomeActivity;
import com.cyvetor.CyveTor.pages.book.BookHomeFragment;
import com.cyvetor.CyveTor.pages.book.CalendarActivity;
import com.cyvetor.CyveTor.pages.book.SahibHomeActivity;
import com.cyvetor.CyveTor.pages.favourite.FavouriteFragment;
import com.cyvetor.CyveTor.pages.search.SearchFragment;
import com.cyvetor.CyveTor.pages.setting.SettingHomeFragment;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.views.adapters.TabPagerAdapter;
import com.cyvetor.CyveTor.views.widgets.CircleImageButton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements CircleImageButton.OnButtonClickListener {

    /**
     * A list index equals both the tab position and the pager page, which is why the listeners
     * index it with tab.getPosition().
     */
    private List<TabItemInfo> tabItemInfos;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen and adapter reads the theme, so it is loaded once here, where the app starts.
        BookThemeContext.getInstance().initTheme(getSharedPreferences(BookConstant.STORE_NAME, MODE_PRIVATE));
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);

        // Must run before initTabLayout, which hands this list to the adapter and reads it in its
        // loop.
        initTabItemInfo();
        initTabLayout();
    }

    private void initTabItemInfo() {
        Resources resources = getResources();
        tabItemInfos = new ArrayList<>();
        tabItemInfos.add(new TabItemInfo(resources.getString(R.string.title_home), R.drawable.home, new BookHomeFragment()));
        tabItemInfos.add(new TabItemInfo(resources.getString(R.string.title_favourites), R.drawable.star_o, new FavouriteFragment()));
        tabItemInfos.add(new TabItemInfo(resources.getString(R.string.title_search), R.drawable.search, new SearchFragment()));
        tabItemInfos.add(new TabItemInfo(resources.getString(R.string.title_more), R.drawable.more, new SettingHomeFragment()));
        // Set by hand because the tab listener is only attached after setupWithViewPager, so the
        // initial selection of tab 0 never reaches onTabSelected.
        tabItemInfos.get(0).setSelected(true);
    }

    private void initTabLayout() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItemInfos);
        viewPager = findViewById(R.id.tabContainer);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(Color.BLACK);
        // setupWithViewPager builds the tabs from the adapter. The loop below assumes every tab
        // position has an entry in tabItemInfos; a position past the list's end throws
        // IndexOutOfBoundsException.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TabItemInfo info = tabItemInfos.get(i);
            // The view is stored on its entry before being painted, so later selection changes can
            // find it and repaint it.
            View view = View.inflate(this, R.layout.view_tab_item, null);
            info.setCustomView(view);
            initTabItemView(info);
            tab.setCustomView(view);
        }

        // On selection, the entry is marked, its view is repainted white, the activity title is
        // set and the pager is moved to the same position. On unselect, the flag is cleared and
        // the view is repainted grey. Reselecting reruns the selection path.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabItemInfo info = tabItemInfos.get(tab.getPosition());
                info.setSelected(true);
                initTabItemView(info);
                setTitle(info.getText());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabItemInfo info = tabItemInfos.get(tab.getPosition());
                info.setSelected(false);
                initTabItemView(info);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
    }

    /**
     * Sets the icon and label on every call, then tints both white if the entry is selected,
     * otherwise mountain_mist. Until a custom view is attached it returns silently.
     */
    private void initTabItemView(TabItemInfo info) {
        View view = info.getCustomView();
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.text);

            imageView.setImageResource(info.getImage());
            textView.setText(info.getText());

            if (info.isSelected()) {
                imageView.setColorFilter(Color.WHITE);
                textView.setTextColor(Color.WHITE);
            } else {
                imageView.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.mountain_mist));
                textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.mountain_mist));
            }
        }
    }

    @Override
    public void onClick(String tag) {
        Intent intent = new Intent();
        switch (tag) {
            case BookHomeFragment.TAG_BANI:
                intent.setClass(this, SahibHomeActivity.class);
                break;
            case BookHomeFragment.TAG_SAHIB:
                intent.setClass(this, BaniHomeActivity.class);
                break;
            case BookHomeFragment.TAG_CALENDAR:
                intent.setClass(this, CalendarActivity.class);
                break;
        }
        startActivity(intent);
    }

}
