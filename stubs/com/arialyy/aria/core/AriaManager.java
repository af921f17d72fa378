// Stand-in for Aria's com.arialyy.aria.core.AriaManager: holds the application context, the
// record database and the registered download listeners, and hands task events to those
// listeners on the main thread. A listener is dropped when its activity is destroyed.
package com.arialyy.aria.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AriaManager {
    private static final String TAG = "Aria";
    public static final int WAIT = 0, PRE = 1, START = 2, RESUME = 3, RUNNING = 4, STOP = 5, CANCEL = 6,
            FAIL = 7, COMPLETE = 8;
    private static Context sContext;
    private static Context sDbContext;
    private static SQLiteOpenHelper sDbHelper;
    private static Application sWatchedApp;
    /** Pairs of {target, its proxy}. */
    private static final List<Object[]> sListeners = new CopyOnWriteArrayList<>();

    /** Keeps the application context of what is passed (an activity, a service, the application). */
    static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sContext instanceof Application && sContext != sWatchedApp) {
            sWatchedApp = (Application) sContext;
            sWatchedApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    unRegister(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    /** The running application, or else the context last passed to Aria. */
    public static synchronized Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no current application", e);
        }
        if (sContext == null) {
            throw new IllegalStateException("Aria has no Context: call Aria.download(context)");
        }
        return sContext;
    }

    /** The record database of the current application, file "AriaLyyDb". */
    public static synchronized SQLiteDatabase getDb() {
        Context context = getContext();
        if (sDbHelper == null || sDbContext != context) {
            sDbContext = context;
            sDbHelper = new SQLiteOpenHelper(context, "AriaLyyDb", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made by DbEntity on first use of each entity class.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sDbHelper.getWritableDatabase();
    }

    /** Finds {@code <TargetClass>$$DownloadListenerProxy}, gives it the target and keeps it. */
    public static void register(Object target) {
        try {
            Class<?> clazz = Class.forName(target.getClass().getName() + "$$DownloadListenerProxy");
            AbsSchedulerListener<?, ?> proxy = (AbsSchedulerListener<?, ?>) clazz.getDeclaredConstructor().newInstance();
            proxy.setListener(target);
            unRegister(target);
            sListeners.add(new Object[]{target, proxy});
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, target.getClass().getName() + " has no download listener proxy", e);
        }
    }

    private static void unRegister(Object target) {
        for (Object[] pair : sListeners) {
            if (pair[0] == target) {
                sListeners.remove(pair);
            }
        }
    }

    /** Calls every registered listener for the event on the main thread. */
    @SuppressWarnings("unchecked")
    public static void dispatch(final int event, final DownloadTask task, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Object[] pair : sListeners) {
                    AbsSchedulerListener<DownloadTask, ?> l = (AbsSchedulerListener<DownloadTask, ?>) pair[1];
                    switch (event) {
                        case WAIT: l.onWait(task); break;
                        case PRE: l.onPre(task); break;
                        case START: l.onTaskStart(task); break;
                        case RESUME: l.onTaskResume(task); break;
                        case RUNNING: l.onTaskRunning(task); break;
                        case STOP: l.onTaskStop(task); break;
                        case CANCEL: l.onTaskCancel(task); break;
                        case FAIL: l.onTaskFail(task, e); break;
                        case COMPLETE: l.onTaskComplete(task); break;
                    }
                }
            }
        });
    }
}
