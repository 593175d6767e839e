package com.torleren.CyveTor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Capacitor shell's start under Robolectric, its host here (left out of the test run; the
 * README says how to run it). It finds the launcher activity through the PackageManager, from the
 * manifest's MAIN/LAUNCHER filter, as a device does, starts it, lets the main looper run and
 * prints whether its bridge is up and the address its WebView was asked to load.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Bridge bridge = ((BridgeActivity) activity).getBridge();
        System.out.println("Started " + activityClass.getName());
        System.out.println("Bridge: " + (bridge != null ? "up" : "not started"));
        if (bridge != null) {
            System.out.println("WebView loading: " + shadowOf(bridge.getWebView()).getLastLoadedUrl());
        }
    }
}
