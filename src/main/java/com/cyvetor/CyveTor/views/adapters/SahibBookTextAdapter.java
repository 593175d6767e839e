/*
 * Keeps the three-role row styling of MultiBookTextAdapter and swaps only the Gurmukhi font for
 * the bundled Akaash face.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.content.Context;
import android.graphics.Typeface;

public class SahibBookTextAdapter extends MultiBookTextAdapter {

	public SahibBookTextAdapter(Context context, String[] texts) {
		super(context, texts);
	}
	
	/**
	 * Loads the font on every call, like the base version.
	 */
	@Override
	protected Typeface getGurmukhiFont() {
		return Typeface.createFromAsset(getContext().getAssets(), "fonts/Akaash.ttf");
	}
}
