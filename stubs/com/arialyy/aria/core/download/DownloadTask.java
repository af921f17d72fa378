// Stand-in for Aria's com.arialyy.aria.core.download.DownloadTask: one download on a background
// thread (two run at a time, the others wait). It fetches the url with URLConnection (HTTP, or
// ftp) into the entity's file path; when part of the file is already on disk it asks for the rest
// with a Range header and appends (a server that answers 200 sends the whole file again). The
// record's state, sizes and speed follow the download and are saved about once a second, and each
// state change goes to the registered listeners.
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.inf.IEntity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadTask implements Runnable {
    private static final String TAG = "DownloadTask";
    private static final int MAX_TASKS = 2;
    private static final long INTERVAL = 1000;
    /** The live tasks, by key (url). */
    private static final Map<String, DownloadTask> sTasks = new ConcurrentHashMap<>();
    private static final ExecutorService sPool = Executors.newFixedThreadPool(MAX_TASKS, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "Aria download");
            t.setDaemon(true);
            return t;
        }
    });

    private final DownloadEntity mEntity;
    private final String mCharSet;
    private boolean mBegun, mEnded, mRemoveFile;
    private volatile boolean mStop, mCancel;

    private DownloadTask(DownloadEntity entity, String charSet) {
        mEntity = entity;
        mCharSet = charSet;
    }

    public DownloadEntity getEntity() {
        return mEntity;
    }

    public String getTaskName() {
        return mEntity.getFileName();
    }

    public int getState() {
        return mEntity.getState();
    }

    public String getKey() {
        return mEntity.getKey();
    }

    static DownloadTask get(String key) {
        return sTasks.get(key);
    }

    static void start(DownloadEntity entity, String charSet) {
        String key = entity.getKey();
        if (key == null || key.isEmpty()) {
            return;
        }
        synchronized (sTasks) {
            if (sTasks.containsKey(key)) {
                return;
            }
            DownloadTask task = new DownloadTask(entity, charSet);
            boolean wait = sTasks.size() >= MAX_TASKS;
            sTasks.put(key, task);
            entity.setState(IEntity.STATE_WAIT);
            entity.setComplete(false);
            entity.save();
            if (wait) {
                AriaManager.dispatch(AriaManager.WAIT, task, null);
            }
            sPool.execute(task);
        }
    }

    static void stop(DownloadEntity entity) {
        DownloadTask task = entity.getKey() == null ? null : sTasks.get(entity.getKey());
        if (task != null) {
            task.requestStop();
        }
    }

    static void cancel(DownloadEntity entity, boolean removeFile) {
        DownloadTask task = entity.getKey() == null ? null : sTasks.get(entity.getKey());
        if (task != null && task.requestCancel(removeFile)) {
            return;
        }
        // No live task: the record and file go now.
        entity.deleteData();
        new DownloadTask(entity, null).cancelled(removeFile);
    }

    private synchronized void requestStop() {
        if (mEnded) {
            return;
        }
        mStop = true;
        if (!mBegun) {
            end(IEntity.STATE_STOP);
            AriaManager.dispatch(AriaManager.STOP, this, null);
        }
    }

    /** False when the task has already ended. */
    private synchronized boolean requestCancel(boolean removeFile) {
        if (mEnded) {
            return false;
        }
        mCancel = true;
        mRemoveFile = removeFile;
        mEntity.deleteData();
        if (!mBegun) {
            end(IEntity.STATE_CANCEL);
            cancelled(removeFile);
        }
        return true;
    }

    /**
     * Saves the final state (a cancelled task's record is gone), then leaves the live tasks: no save of this task
     * follows, so one made on the stored record from then on (such as its lock) stays.
     */
    private void end(int state) {
        mEntity.setSpeed(0);
        if (state != IEntity.STATE_CANCEL) {
            mEntity.setState(state);
            mEntity.save();
        }
        mEnded = true;
        sTasks.remove(mEntity.getKey(), this);
    }

    private void cancelled(boolean removeFile) {
        if (removeFile && mEntity.getFilePath() != null) {
            new File(mEntity.getFilePath()).delete();
        }
        mEntity.setState(IEntity.STATE_CANCEL);
        AriaManager.dispatch(AriaManager.CANCEL, this, null);
    }

    /** Saves the record unless the task was cancelled (its record is gone). */
    private synchronized void persist() {
        if (!mCancel) {
            mEntity.save();
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (mEnded) {
                return;
            }
            mBegun = true;
        }
        InputStream in = null;
        RandomAccessFile out = null;
        Exception error = null;
        try {
            mEntity.setState(IEntity.STATE_PRE);
            persist();
            AriaManager.dispatch(AriaManager.PRE, this, null);
            File file = new File(mEntity.getFilePath());
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long start = file.length();
            URLConnection conn = new URL(address()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // a fresh connection for each download: a paused one is not drained for reuse first
            conn.setRequestProperty("Connection", "close");
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            // 416: the range starts at the end, so the whole file is already there.
            boolean whole = false;
            if (conn instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) conn).getResponseCode();
                whole = code == 416 && start > 0;
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL && !whole) {
                    throw new IOException("HTTP " + code);
                }
            } else {
                start = 0;
            }
            long length = whole ? 0 : conn.getContentLength() < 0 ? -1 : parseLength(conn);
            mEntity.setFileSize(length < 0 ? 0 : start + length);
            mEntity.setCurrentProgress(start);
            mEntity.setState(IEntity.STATE_RUNNING);
            persist();
            AriaManager.dispatch(start > 0 ? AriaManager.RESUME : AriaManager.START, this, null);
            if (!whole) {
                in = conn.getInputStream();
                out = new RandomAccessFile(file, "rw");
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[16 * 1024];
                long tickTime = System.currentTimeMillis();
                long tickBytes = start;
                int n;
                while (!mStop && !mCancel && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    long current = mEntity.getCurrentProgress() + n;
                    mEntity.setCurrentProgress(current);
                    long now = System.currentTimeMillis();
                    if (now - tickTime >= INTERVAL) {
                        mEntity.setSpeed((current - tickBytes) * 1000 / (now - tickTime));
                        tickTime = now;
                        tickBytes = current;
                        persist();
                        AriaManager.dispatch(AriaManager.RUNNING, this, null);
                    }
                }
            }
        } catch (Exception e) {
            error = e;
        } finally {
            close(in);
            close(out);
        }
        synchronized (this) {
            if (mCancel) {
                end(IEntity.STATE_CANCEL);
            } else if (mStop) {
                end(IEntity.STATE_STOP);
            } else if (error != null) {
                end(IEntity.STATE_FAIL);
            } else {
                if (mEntity.getFileSize() <= 0) {
                    mEntity.setFileSize(mEntity.getCurrentProgress());
                }
                mEntity.setComplete(true);
                end(IEntity.STATE_COMPLETE);
            }
        }
        if (mCancel) {
            cancelled(mRemoveFile);
        } else if (mStop) {
            AriaManager.dispatch(AriaManager.STOP, this, null);
        } else if (error != null) {
            Log.e(TAG, "download failed: " + mEntity.getUrl(), error);
            AriaManager.dispatch(AriaManager.FAIL, this, error);
        } else {
            AriaManager.dispatch(AriaManager.COMPLETE, this, null);
        }
    }

    /** The Content-Length header as a long (files over 2 GB). */
    private static long parseLength(URLConnection conn) {
        try {
            return Long.parseLong(conn.getHeaderField("Content-Length"));
        } catch (NumberFormatException e) {
            return conn.getContentLength();
        }
    }

    /** The url, with non-ASCII characters percent-encoded in the charset set by charSet(..). */
    private String address() throws IOException {
        String url = mEntity.getUrl();
        if (mCharSet == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : url.toCharArray()) {
            sb.append(c < 128 ? String.valueOf(c) : URLEncoder.encode(String.valueOf(c), mCharSet));
        }
        return sb.toString();
    }

    private static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "close", e);
        }
    }
}
