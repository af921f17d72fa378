// Stand-in for Aria's com.arialyy.aria.core.inf.AbsEntity: a stored task record with its state,
// sizes and speed. Speed is live only, so it is neither stored nor serialized.
package com.arialyy.aria.core.inf;

import android.os.Parcel;

import com.arialyy.aria.orm.DbEntity;
import com.arialyy.aria.util.CommonUtil;

public abstract class AbsEntity extends DbEntity implements IEntity {
    private long currentProgress;
    private long fileSize;
    private int state = STATE_OTHER;
    private boolean complete;
    private transient long speed;

    public AbsEntity() {
    }

    protected AbsEntity(Parcel in) {
        rowID = in.readLong();
        currentProgress = in.readLong();
        fileSize = in.readLong();
        state = in.readInt();
        complete = in.readInt() == 1;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rowID);
        dest.writeLong(currentProgress);
        dest.writeLong(fileSize);
        dest.writeInt(state);
        dest.writeInt(complete ? 1 : 0);
    }

    /** The task key (for a single download, its url). */
    public abstract String getKey();

    /** 1 http, 2 group, 3 ftp. */
    public abstract int getTaskType();

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /** Bytes per second. */
    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /** The speed as shown, e.g. "1.20MB/s". */
    public String getConvertSpeed() {
        return CommonUtil.formatFileSize(speed) + "/s";
    }
}
