/*
 * The home tab: three CircleImageButton child fragments in menuContainer, each added under its own
 * tag. MainActivity implements the buttons' listener and chooses a screen by the tag. init runs
 * before the view is returned; the transactions are committed asynchronously, after the container
 * is in place.
 */
package com.cyvetor.CyveTor.pages.book;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.views.widgets.CircleImageButton;

public class BookHomeFragment extends Fragment {

    public static final String TAG_BANI = "bani";
    public static final String TAG_SAHIB = "sahib";
    public static final String TAG_CALENDAR = "calendar";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_home, container, false);
        init();
        return view;
    }

    private void init() {
        Resources resources = getResources();
        // The button titled title_sahib carries TAG_BANI and the title_bani button carries
        // TAG_SAHIB, matching how MainActivity.onClick maps them.
        addMenuButton(resources.getString(R.string.title_sahib), R.drawable.book, TAG_BANI);
        addMenuButton(resources.getString(R.string.title_bani), R.drawable.pray, TAG_SAHIB);
        addMenuButton(resources.getString(R.string.title_calendar), R.drawable.calendar, TAG_CALENDAR);
    }

    private void addMenuButton(String title, int image, String tag) {
        // The buttons are this fragment's children, so they go and come back with its view; the
        // ones that the manager restores are not added again.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.menuContainer, CircleImageButton.newInstance(title, image), tag);
        transaction.commit();
    }
}
