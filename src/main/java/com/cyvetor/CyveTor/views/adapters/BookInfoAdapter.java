/*
 * List adapter for an array of bani books that shows each title with a star toggle. The star's
 * state is read from and written to the same SharedPreferences store through the BookThemeContext
 * singleton. A click flips the stored flag and updates the icon at once. When the adapter is built
 * for Gurmukhi, all titles use the bundled Gurmukhi font.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.models.BaniBookInfo;
import com.cyvetor.CyveTor.theme.BookThemeContext;

public class BookInfoAdapter extends ArrayAdapter<BaniBookInfo> {

	/**
	 * Fixed at construction and applied to every row, unlike the per-book flag that
	 * BaniFavouriteAdapter checks.
	 */
	private boolean isGurmukhi;

	public BookInfoAdapter(Context context, BaniBookInfo[] books, boolean isGurmukhi) {
		super(context, R.layout.view_book_info_item, books);
		this.isGurmukhi = isGurmukhi;
	}

	/**
	 * The star icon and a new click listener are bound on every call, so on a recycled row the
	 * listener captures this row's bookInfo and not the book the view was first built for.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaniBookInfo bookInfo = getItem(position);
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.view_book_info_item, parent, false);
		}

		final ImageView imageView = convertView.findViewById(R.id.imageView);
		boolean isFavourite = isBookFavourited(bookInfo);
		setFavouriteImage(imageView, isFavourite);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the stored state at click time instead of using the value from bind
				// time, so repeated taps keep toggling correctly.
				boolean isFavourite = !isBookFavourited(bookInfo);
				setFavouriteImage(imageView, isFavourite);

				// Must be the same "theme" file that isBookFavourited reads, or the star and the
				// stored flag disagree.
				SharedPreferences prefs = getContext().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE);
				BookThemeContext.getInstance().favouriteBaniBook(prefs, bookInfo.getName(), isFavourite);
			}
		});

		TextView titleTextView = convertView.findViewById(R.id.textView);
		titleTextView.setText(bookInfo.getTitle());

		// There is no else branch, but isGurmukhi is the same for every row, so recycled rows
		// already carry the correct font.
		if(isGurmukhi) {
			Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/gurbaniwt.ttf");
			titleTextView.setTypeface(typeface);
		}

		return convertView;
	}

	/**
	 * Opens the private preference store on each call and passes the lookup by book name to
	 * BookThemeContext.
	 */
	private boolean isBookFavourited(BaniBookInfo bookInfo) {
		SharedPreferences prefs = getContext().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE);
		return BookThemeContext.getInstance().isBaniBookFavourited(prefs, bookInfo.getName());
	}

	/**
	 * The filled star marks a favourite and star_o marks a non-favourite.
	 */
	private void setFavouriteImage(ImageView imageView, boolean isFavourite) {
		if(isFavourite) {
			imageView.setImageResource(R.drawable.star);
		} else {
			imageView.setImageResource(R.drawable.star_o);
		}
	}
}
