package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.LoginActivity;

import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the app's tests: one API stand-in on loopback for the whole run, the app pointed at
 * it, and helpers to wait for the main looper, read what a screen shows and log in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("cloudtostudy.api", server.baseUrl());
    }

    /** Activities a test leaves open must not hear the next test's events. */
    @After
    public void resetEventBus() throws Exception {
        // Requests still running would answer into the next test; the main looper also releases
        // ButterKnife's app-wide click lock.
        networkIdle();
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (network callbacks arrive there). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("condition not reached in time", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no request is running and the replies have reached the main looper. */
    protected static void networkIdle() {
        okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Texts of the visible TextViews below the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.add("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return show(cls, intent).get();
    }

    private static <T extends Activity> ActivityController<T> show(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The next started intent for a screen of the class, skipping the others before it (such as permission
     * requests, which name no screen); null when none is left.
     */
    protected static Intent nextIntent(Activity from, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Waits for the given activity to start one of the class, then builds and shows it; the controller can pause or
     * destroy it. A tap, if given, is repeated until the screen starts: NoDoubleClick ignores one within 1 s of the
     * last, as a quick test may make it.
     */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls, Runnable tap) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            if (tap != null) {
                tap.run();
            }
            return (found[0] = nextIntent(from, cls)) != null;
        });
        return show(cls, found[0]);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls, null).get();
    }

    /** Logs in through the login screen (a phone with one school) and returns the main screen it opens. */
    protected static MainActivity login(String phone, String password) {
        final LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_user_phone)).setText(phone);
        final TextView school = login.findViewById(R.id.btn_tv_choose_school);
        school.performClick();
        waitUntil(() -> school.getText().length() > 0);
        ((EditText) login.findViewById(R.id.edit_user_pwd)).setText(password);
        login.findViewById(R.id.btn_tv_login).performClick();
        return next(login, MainActivity.class);
    }

    protected static String token() {
        return (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1);
    }
}
