/*
 * Tests the settings tab (index 3) of the main screen together with the Bani reader. A Gurmukhi
 * colour picked on the tab is stored under "theme-gurmukhi-color", shown on its swatch, and used
 * for the first line of a reader opened afterwards. Going from that open reader's settings dialog
 * to SettingActivity and picking an English colour stores "theme-en-color" and recolours the
 * English line of the reader that is still open.
 */
package com.cyvetor.CyveTor.pages.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.Screens;
import com.cyvetor.CyveTor.pages.MainActivity;
import com.cyvetor.CyveTor.pages.book.BaniBookActivity;
import com.cyvetor.CyveTor.pages.book.BaniHomeActivity;
import com.cyvetor.CyveTor.views.widgets.ColorPickerDialog;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingHomeFragmentTest {

    @Test
    public void pickedColourIsSavedAndDrawsTheReadersLines() {
        MainActivity main = Screens.startMain().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        Screens.idle();
        // The asserts compare against the colour the picker reports rather than Color.GREEN
        // itself, so they hold for whatever value the picker settles on.
        int green = pick(main.findViewById(R.id.gurmukhiColorRow), Color.GREEN);
        assertEquals(green, Screens.prefs().getInt("theme-gurmukhi-color", 0));
        assertEquals(green, ((ColorDrawable) main.findViewById(R.id.gurmukhiColorView).getBackground()).getColor());

        // A reader opened afterwards draws its Gurmukhi lines in it; an open one is redrawn when
        // a colour is picked on SettingActivity, which its reading settings open.
        Screens.tapHomeButton(main, "Bani");
        BaniHomeActivity home = Screens.follow(BaniHomeActivity.class);
        home.findViewById(R.id.multiButton).performClick();
        Screens.idle();
        // Opens row 1 of the Multi list, the same bani as in the favourites test.
        Screens.tapRow((ListView) home.findViewById(R.id.listView), 1);
        BaniBookActivity book = Screens.follow(BaniBookActivity.class);
        ListView lines = book.findViewById(R.id.bookTextListView);
        assertEquals(green, ((TextView) Screens.row(lines, 0)).getCurrentTextColor());

        shadowOf(book).clickMenuItem(R.id.settingButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.moreButton).performClick();
        SettingActivity settings = Screens.follow(SettingActivity.class);
        int blue = pick(settings.findViewById(R.id.enColorRow), Color.BLUE);
        assertEquals(blue, Screens.prefs().getInt("theme-en-color", 0));
        // lines still belongs to the reader opened before SettingActivity, so this checks that the
        // open reader was redrawn; row 2 is the English line.
        assertEquals(blue, ((TextView) Screens.row(lines, 2)).getCurrentTextColor());
    }

    /**
     * Opens the colour dialog by clicking the row, sets the colour, reads it back, then dismisses
     * and idles, so the new colour is already stored when the caller asserts.
     */
    private static int pick(android.view.View row, int color) {
        row.performClick();
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.picker);
        picker.setColor(color);
        int picked = picker.getColor();
        dialog.dismiss();
        Screens.idle();
        return picked;
    }
}
