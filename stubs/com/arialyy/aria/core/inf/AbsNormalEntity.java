// Stand-in for Aria's com.arialyy.aria.core.inf.AbsNormalEntity: a single-file task record
// (url and file name).
package com.arialyy.aria.core.inf;

import android.os.Parcel;

public abstract class AbsNormalEntity extends AbsEntity {
    private String url;
    private String fileName;

    public AbsNormalEntity() {
    }

    protected AbsNormalEntity(Parcel in) {
        super(in);
        url = in.readString();
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(fileName);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
