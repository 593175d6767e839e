/*
 * Splits the text on newlines and wraps the lines in the adapter whose row styling matches the
 * script flags.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;

public class BookTextAdapterFactory {

	public static BookTextAdapter createAdapter(Context context, boolean isGurmukhi, boolean isSahib, String text) {
		String[] texts = text.split("\n");
		BookTextAdapter adapter;
		// isGurmukhi takes priority over isSahib, so the flags (true, true) give a
		// GurmukhiBookTextAdapter.
		if(isGurmukhi) {
			adapter = new GurmukhiBookTextAdapter(context, texts);
		} else if(isSahib) {
			adapter = new SahibBookTextAdapter(context, texts);
		} else {
			adapter = new MultiBookTextAdapter(context, texts);
		}

		return adapter;
	}
}
