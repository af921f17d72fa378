// Stand-in for Aria's com.arialyy.aria.core.Aria: the entry point, Aria.download(target).
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    /**
     * The download controls for a target (an activity, a context, any object whose class has a
     * $$DownloadListenerProxy). A Context target also gives Aria its application context.
     */
    public static DownloadReceiver download(Object obj) {
        if (obj instanceof Context) {
            AriaManager.init((Context) obj);
        }
        return new DownloadReceiver(obj);
    }
}
