/*
 * Theme colours as parallel arrays: BG, GAP and COLOR each hold one entry per theme at the same
 * index. The file also defines default text colours and the broadcast action that theme changes
 * are sent under.
 */
package com.cyvetor.CyveTor.constant;

import android.graphics.Color;

public class ThemeConstant {

    /**
     * BaniBookActivity registers its theme receiver for this action.
     */
    public static final String THEME_BROADCAST = "theme_broadcast";

    /**
     * BaniBookActivity matches a theme's background against these entries by value to pick a popup
     * style: index 0, 1 and 2 map to the white, brown and black styles.
     */
    public static final int [] BG = new int[]{
            Color.parseColor("#FAFAFA"),
            Color.parseColor("#E8D5BE"),
            Color.parseColor("#131313")
    };

    public static final int [] GAP = new int[]{
            Color.parseColor("#F0EFF5"),
            Color.parseColor("#cfbaa8"),
            Color.parseColor("#242424")
    };

    public static final int[] COLOR = new int[]{
            Color.parseColor("#401405"),
            Color.parseColor("#401405"),
            Color.parseColor("#ACACAC")
    };

    public static final int DEFAULT_GURMUKHI_TEXT_COLOR = Color.parseColor("#401405");
    public static final int DEFAULT_EN_TEXT_COLOR = Color.parseColor("#3F02A2");

    public static final int DEFAULT_ROMAN_TEXT_COLOR = Color.parseColor("#A91A4A");
}
