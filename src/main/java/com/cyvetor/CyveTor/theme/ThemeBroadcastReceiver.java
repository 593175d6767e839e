/*
 * Handles any broadcast by passing the singleton's current theme, which is null before
 * initialization, to the receiving Context if it implements OnThemeChangeListener; otherwise it
 * does nothing.
 */
package com.cyvetor.CyveTor.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ThemeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof OnThemeChangeListener) {
            BookThemeContext themeContext = BookThemeContext.getInstance();
            ((OnThemeChangeListener) context).onThemeChange(themeContext.getTheme());
        }
    }
}
