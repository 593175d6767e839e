package com.cyvetor.CyveTor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

/**
 * The app's start under Robolectric, its host here (left out of the test run; the README says
 * how to run it). It finds the launcher activity through the PackageManager, from the manifest's
 * MAIN/LAUNCHER filter, as a device does, or the activity that -Dactivity names (".pages.book.
 * CalendarActivity", say), starts it, lets the main looper run and prints the visible views in
 * tree order with their texts. It runs on the app's own resources and assets, without the tests'
 * book texts.
 */
@RunWith(AppLauncher.AppRunner.class)
public class AppLauncher {

    public static class AppRunner extends RobolectricTestRunner {
        public AppRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            properties.putAll(super.getBuildSystemApiProperties());
            properties.setProperty("android_resource_apk",
                    properties.getProperty("android_resource_apk").replace("test-resources.apk", "app-resources.apk"));
            return properties;
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("activity");
        if (name != null && !name.isEmpty()) {
            ComponentName component = new ComponentName(context.getPackageName(),
                    name.startsWith(".") ? context.getPackageName() + name : name);
            // Throws NameNotFoundException for an activity that the manifest does not declare.
            packageManager.getActivityInfo(component, 0);
            intent = new Intent().setComponent(component);
        }
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + activityClass.getName() + ": \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null || text.length() == 0) {
            text = view.getContentDescription();
        }
        if (text != null && text.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
