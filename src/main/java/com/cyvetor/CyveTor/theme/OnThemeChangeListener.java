package com.cyvetor.CyveTor.theme;

/**
 * Callback that receives the current BookTheme when a theme-change broadcast arrives.
 */
public interface OnThemeChangeListener {
    public void onThemeChange(BookTheme theme);
}
