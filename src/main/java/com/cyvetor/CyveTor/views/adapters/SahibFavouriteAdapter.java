/*
 * Lists saved sahib entries. Each row shows "Ang" followed by the page and the saved date text, on
 * the same faint black tint as the bani favourites.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.models.SahibBookInfo;

import java.util.List;

public class SahibFavouriteAdapter extends ArrayAdapter<SahibBookInfo> {

	public SahibFavouriteAdapter(Context context, List<SahibBookInfo> books) {
		super(context, R.layout.view_sahib_favourite_item, books);
	}

	/**
	 * Both text views are set on every bind so recycled rows show the current entry; the page is
	 * concatenated as is, so page 12 shows "Ang 12".
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SahibBookInfo info = getItem(position);
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.view_sahib_favourite_item, parent, false);
		}

		// setBackgroundColor must come before setAlpha, because the alpha is applied to the
		// drawable it installs.
		convertView.setBackgroundColor(Color.BLACK);
		convertView.getBackground().setAlpha(25); //10% alpha

		((TextView)convertView.findViewById(R.id.pageTextView)).setText("Ang " + info.getPage());
		((TextView)convertView.findViewById(R.id.dateTextView)).setText(info.getDate());

		return convertView;
	}
}
