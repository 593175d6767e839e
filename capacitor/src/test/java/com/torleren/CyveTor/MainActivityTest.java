/*
 * Starts MainActivity under Robolectric and runs the main looper. It then checks that the
 * activity's bridge exists and that its WebView was last asked to load the bridge's local URL.
 */
package com.torleren.CyveTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.getcapacitor.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsItsBridgeAndLoadsItsLocalAddress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bridge's WebView load is posted to the main looper, so it has to run before the URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bridge bridge = activity.getBridge();
        assertNotNull(bridge);
        assertEquals(bridge.getLocalUrl(), shadowOf(bridge.getWebView()).getLastLoadedUrl());
    }
}
