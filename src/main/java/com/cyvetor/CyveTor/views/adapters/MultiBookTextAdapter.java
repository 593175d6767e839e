/*
 * Rows cycle through three roles by position modulo 3. Role 0 uses the Gurmukhi font and the
 * theme's Gurmukhi settings, role 1 the default font with the Roman settings, and role 2 the
 * default font with the En settings. The theme's visibility flags can hide each role with GONE,
 * and on the BG[2] background fixed colours replace the theme's colours.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.theme.BookTheme;

public class MultiBookTextAdapter extends BookTextAdapter {

	public MultiBookTextAdapter(Context context, String[] texts) {
		super(context, texts);
	}

	@Override
	public void initTextView(TextView textView, BookTheme theme, int position) {
		// Rows 0, 3, 6 and so on take the Gurmukhi role.
		if(position % 3 == 0) {
			Typeface typeface = getGurmukhiFont();
			textView.setTypeface(typeface);
			textView.setTextSize(theme.getGurmukhiTextSize());
            if(theme.getBackgroundColor() == ThemeConstant.BG[2]) {
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setTextColor(theme.getGurmukhiTextColor());
            }

			// Visibility is set in both directions because rows are recycled; otherwise a row
			// hidden earlier would stay GONE.
			if(theme.isGurmukhiVisible()) {
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}

		// For example, row 7 gives 7 % 3 = 1 and is styled as a Roman line.
		if(position % 3 == 1) {
			// Resets the typeface to the default because a recycled view may still carry the
			// Gurmukhi font.
			textView.setTypeface(null);
			textView.setTextSize(theme.getRomanTextSize());

            if(theme.getBackgroundColor() == ThemeConstant.BG[2]) {
                textView.setTextColor(Color.LTGRAY);
            } else {
                textView.setTextColor(theme.getRomanTextColor());
            }

			if(theme.isRomanVisible()) {
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}

		if(position % 3 == 2) {
			textView.setTypeface(null);
			textView.setTextSize(theme.getEnTextSize());

            if(theme.getBackgroundColor() == ThemeConstant.BG[2]) {
                // On this background the third role takes ThemeConstant.COLOR[2] instead of a
                // platform colour.
                textView.setTextColor(ThemeConstant.COLOR[2]);
            } else {
                textView.setTextColor(theme.getEnTextColor());
            }

			if(theme.isEnVisible()) {
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
}
