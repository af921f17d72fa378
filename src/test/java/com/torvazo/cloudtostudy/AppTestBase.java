package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.demo.play.SuperPlayerModel;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
                idle();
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
        idle();
    }

    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks, then waits for the toast (cleared first, so a repeated text counts too). */
    protected static void clickForToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitForToast(toast);
    }

    /** The text of the TextView with this id below an activity or a view. */
    protected static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Waits for a shown dialog with the text. */
    protected static Dialog dialogShowing(final String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** The view with this id that holds a TextView showing the text, or null. */
    protected static View rowOf(View root, String text, int id) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getId() == id) {
                    return v;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the row with this id that shows the text, and taps it. */
    protected static void clickRow(Activity a, String text, int id) {
        View[] row = new View[1];
        waitUntil(() -> (row[0] = rowOf(a.getWindow().getDecorView(), text, id)) != null);
        row[0].performClick();
    }

    /** A finger drag over the view from y0 to y1. */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y1, 0));
        idle();
    }

    protected static void pullDown(View view) {
        drag(view, 20, 20 + 600);
    }

    protected static void pullUp(View view) {
        drag(view, view.getHeight() - 20, view.getHeight() - 620);
    }

    /** The URL the player stand-in was last handed ("" when nothing played). */
    protected static String playing(Activity a) {
        SuperPlayerModel model = ReflectionHelpers.getField(a.findViewById(R.id.superVodPlayerView), "mCurrentModel");
        return model == null ? "" : model.multiURLs == null ? model.url : model.multiURLs.get(0).url;
    }

    /** A call to the stand-in as the app makes it: token header, and a JSON body POSTed when one is given. */
    protected static JsonObject api(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("token", token);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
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
        idle();
        return controller;
    }

    /**
     * The next started intent for a screen of the class (of any screen when cls is null), skipping the others
     * before it (such as permission requests, which name no screen); null when none is left.
     */
    protected static Intent nextIntent(Activity from, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && (cls == null || cls.getName().equals(intent.getComponent().getClassName()))) {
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
