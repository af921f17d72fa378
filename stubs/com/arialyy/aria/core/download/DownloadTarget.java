// Stand-in for Aria's download targets (http, ftp and group): start, stop and cancel the
// download(s) picked by DownloadReceiver.load(..).
package com.arialyy.aria.core.download;

import java.io.File;
import java.util.List;

public class DownloadTarget {
    private final List<DownloadEntity> mEntities;
    private String mCharSet;

    DownloadTarget(List<DownloadEntity> entities) {
        mEntities = entities;
    }

    /** The full path of the file to write. */
    public DownloadTarget setFilePath(String filePath) {
        for (DownloadEntity entity : mEntities) {
            entity.setFilePath(filePath);
            entity.setFileName(new File(filePath).getName());
        }
        return this;
    }

    /** The charset used to encode non-ASCII characters of an ftp address. */
    public DownloadTarget charSet(String charSet) {
        mCharSet = charSet;
        return this;
    }

    /** Starts, or resumes from what is already in the file. */
    public void start() {
        for (DownloadEntity entity : mEntities) {
            DownloadTask.start(entity, mCharSet);
        }
    }

    public void stop() {
        for (DownloadEntity entity : mEntities) {
            DownloadTask.stop(entity);
        }
    }

    /** Removes the task and its record, and the file too when removeFile is true. */
    public void cancel(boolean removeFile) {
        for (DownloadEntity entity : mEntities) {
            DownloadTask.cancel(entity, removeFile);
        }
    }
}
