package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): brings up the API stand-in on loopback, has
 * Robolectric launch the manifest's launcher activity, and prints the activity shown and its visible texts.
 */
public class StartApp extends AppTestBase {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        System.out.println("API stand-in: " + server.baseUrl());
        System.out.println("Activity shown: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
