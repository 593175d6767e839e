/*
 * List adapter that shows favourited bani books as rows on a faintly tinted black background, with
 * each title drawn in the bundled Gurmukhi font when that book is Gurmukhi.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.models.BaniBookInfo;

import java.util.List;

public class BaniFavouriteAdapter extends ArrayAdapter<BaniBookInfo> {

	public BaniFavouriteAdapter(Context context, List<BaniBookInfo> books) {
		super(context, R.layout.view_bani_favourite_item, books);
	}

	/**
	 * Rows may be recycled, so both branches must set the typeface; resetting it to null keeps a
	 * reused Gurmukhi row from carrying its font into a non-Gurmukhi book.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaniBookInfo baniBookInfo = getItem(position);
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.view_bani_favourite_item, parent, false);
		}

		convertView.setBackgroundColor(Color.BLACK);
		// The alpha acts on the drawable that setBackgroundColor just installed, so this call must
		// come after it.
		convertView.getBackground().setAlpha(25); //10% alpha

		TextView titleTextView = convertView.findViewById(R.id.textView);
		titleTextView.setText(baniBookInfo.getTitle());

		if(baniBookInfo.isGurmukhi()) {
			Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/gurbaniwt.ttf");
			titleTextView.setTypeface(typeface);
		} else {
			titleTextView.setTypeface(null);
		}

		return convertView;
	}
}
