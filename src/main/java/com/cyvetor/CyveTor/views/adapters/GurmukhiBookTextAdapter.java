/*
 * Styles every row with the Gurmukhi font and the theme's Gurmukhi size and colour.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.theme.BookTheme;

public class GurmukhiBookTextAdapter extends BookTextAdapter {

	public GurmukhiBookTextAdapter(Context context, String[] texts) {
		super(context, texts);
	}
	
	@Override
	public void initTextView(TextView textView, BookTheme theme, int position) {

		Typeface typeface = getGurmukhiFont();
		textView.setTypeface(typeface);
		textView.setTextSize(theme.getGurmukhiTextSize());
        // When the theme background equals ThemeConstant.BG[2], white replaces the theme's
        // Gurmukhi colour.
        if(theme.getBackgroundColor() == ThemeConstant.BG[2]) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(theme.getGurmukhiTextColor());
        }
	}
}
