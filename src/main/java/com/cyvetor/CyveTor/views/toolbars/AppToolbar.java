/*
 * Gives every toolbar the same fixed look, whichever constructor creates it. Each constructor
 * calls super and then init, so init runs after any XML attributes and overrides them: title
 * style, white title text, a faint black background and a white left-angle navigation icon.
 * setNavigationIconTint always reloads that one icon before tinting it, so it replaces any icon
 * set earlier.
 */
package com.cyvetor.CyveTor.views.toolbars;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.cyvetor.CyveTor.R;

/**
 * Toolbar of the application
 */

public class AppToolbar extends Toolbar {
    /**
     * Init toolbar
     *
     * @param context Context Holder
     */
    public AppToolbar(Context context) {
        super(context);
        init();
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTitleTextAppearance(getContext(), R.style.ToolbarTitleAppearance);
        setBackgroundColor(Color.BLACK);
        // Alpha runs from 0 to 255, so 25 gives 25/255 ≈ 0.098 opacity on the black set just
        // above.
        getBackground().setAlpha(25); //10% alpha
        setNavigationIcon(R.drawable.angle_left);
        setTitleTextColor(Color.WHITE);
        setNavigationIconTint(Color.WHITE);
    }

    /**
     * Set navigation icon tint color
     *
     * @param color color
     */
    public void setNavigationIconTint(int color) {
        // Reloading the resource first means the tint goes onto a fresh drawable and not onto a
        // wrapper left by an earlier call.
        setNavigationIcon(R.drawable.angle_left);
        // DrawableCompat.wrap lets setTintList work on older platform levels; the wrapper can be a
        // different object from the icon.
        Drawable drawable = DrawableCompat.wrap(getNavigationIcon());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        // Set again because the toolbar must show the wrapped, tinted drawable and not the
        // original.
        setNavigationIcon(drawable);
    }
}
