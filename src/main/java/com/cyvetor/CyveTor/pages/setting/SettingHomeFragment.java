/*
 * Shows one swatch row each for the Gurmukhi, Roman and English text colours and lets the user
 * change each one. initRow paints a swatch from the current BookThemeContext theme and hooks its
 * row to a ColorPickerDialog that starts on the same colour. The picker's callback stores the new
 * colour in the shared preferences store through BookThemeContext and repaints the swatch.
 * getTextColor and saveTextColor map the same three language codes onto the theme's three colours.
 */
package com.cyvetor.CyveTor.pages.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.theme.BookTheme;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.views.widgets.ColorPickerDialog;

/**
 * The settings page: the text colour of each language, picked with the colour picker. Shown on
 * the More tab and in SettingActivity.
 */
public class SettingHomeFragment extends Fragment {

    /**
     * Language codes passed to initRow; any other value falls through to English in both
     * getTextColor and saveTextColor.
     */
    private static final int GURMUKHI = 0;
    private static final int ROMAN = 1;
    private static final int EN = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_home, container, false);
        initRow(view, R.id.gurmukhiColorRow, R.id.gurmukhiColorView, GURMUKHI);
        initRow(view, R.id.romanColorRow, R.id.romanColorView, ROMAN);
        initRow(view, R.id.enColorRow, R.id.enColorView, EN);
        return view;
    }

    /**
     * The language and swatch are final so that the row listener and the picker's callback can
     * capture them.
     */
    private void initRow(View view, int rowId, int colorViewId, final int language) {
        final View colorView = view.findViewById(colorViewId);
        colorView.setBackgroundColor(getTextColor(language));
        view.findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports the colour and sends the theme broadcast when it is dismissed.
                new ColorPickerDialog(getActivity(), getTextColor(language), new ColorPickerDialog.OnColorChangeListener() {
                    @Override
                    public void changeColor(int color) {
                        // Stored at once, before the swatch is repainted.
                        saveTextColor(language, color);
                        // The swatch takes the picked colour directly rather than reading it back
                        // from the theme.
                        colorView.setBackgroundColor(color);
                    }
                }).show();
            }
        });
    }

    /**
     * Read from the current theme on each call, so the picker starts on the latest colour, not the
     * one the row was built with.
     */
    private int getTextColor(int language) {
        BookTheme theme = BookThemeContext.getInstance().getTheme();
        if (language == GURMUKHI) {
            return theme.getGurmukhiTextColor();
        } else if (language == ROMAN) {
            return theme.getRomanTextColor();
        }
        return theme.getEnTextColor();
    }

    private void saveTextColor(int language, int color) {
        BookThemeContext btc = BookThemeContext.getInstance();
        SharedPreferences prefs = getActivity().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE);
        if (language == GURMUKHI) {
            btc.saveGurmukhiTextColor(prefs, color);
        } else if (language == ROMAN) {
            btc.saveRomanTextColor(prefs, color);
        } else {
            btc.saveEnTextColor(prefs, color);
        }
    }
}
