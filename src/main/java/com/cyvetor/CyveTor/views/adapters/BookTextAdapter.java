/*
 * Abstract list adapter that shows a block of text with one line per row. Subclasses choose each
 * row's font, size, colour and visibility in initTextView, using the current theme from the
 * BookThemeContext singleton.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.theme.BookTheme;
import com.cyvetor.CyveTor.theme.BookThemeContext;

public abstract class BookTextAdapter extends ArrayAdapter<String> {

	public BookTextAdapter(Context context, String[] texts) {
		super(context, R.layout.view_book_text_item, texts);
	}

	/**
	 * Sets the text and then calls initTextView with the row position on every bind, so subclass
	 * styling is reapplied to recycled rows.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String text = getItem(position);
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.view_book_text_item, parent, false);
		}
		TextView textView = convertView.findViewById(R.id.bookTextView);
		textView.setText(text);

		initTextView(textView, BookThemeContext.getInstance().getTheme(), position);
		
		return convertView;
	}

	/**
	 * Loads the font from assets on every call; subclasses may override this to supply a different
	 * face.
	 */
	protected Typeface getGurmukhiFont() {
		return Typeface.createFromAsset(
				getContext().getAssets(), "fonts/gurbaniwt.ttf");
	}
	
	public abstract void initTextView(TextView textView, BookTheme theme, int position);
}
