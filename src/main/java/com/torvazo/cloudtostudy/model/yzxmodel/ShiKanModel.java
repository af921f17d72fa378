/*
 * Download entity for the Aria library: it extends AbsNormalEntity, is keyed by its URL, and
 * carries course, chapter and section ids and names plus group and child positions and a lock
 * flag. The five-argument constructor derives the file name and local download path from the URL
 * and the ids. Parcelable support works through writeToParcel, the protected Parcel constructor
 * and CREATOR, which must handle the fields in one fixed order. Getters for the course, chapter
 * and section ids turn null or empty into an empty string, and getDisposition runs its stored
 * value through CommonUtil.decryptBASE64.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.util.CommonUtil;

import java.io.File;

public class ShiKanModel extends AbsNormalEntity implements Parcelable {

    /**
     * The URL is the key, so two entities with the same URL share a key.
     */
    @Override
    public String getKey() {
        return getUrl();
    }

    /**
     * Returns 3 when the URL starts with "ftp" and 1 otherwise; the check is case-sensitive, so
     * only a lowercase ftp prefix selects 3.
     */
    @Override
    public int getTaskType() {
        String url = getUrl();
        if (url.startsWith("ftp")){
            return 3;
        }
        return 1;
    }
    private String downloadPath;//下载路径
    private String groupHash; //一个下载组的唯一标识
    private String md5Code;
    private String disposition;
    private String serverFileName;
    private String mCourseId;
    private String mCourseLogo;
    private String mCourseName;
    private String mChapterId;
    private String mChapterName;
    private String mSectionId;
    private String mSectionName;
    private String mSectionTime;
    private String mCourseType;
    private String mIsPlay;
    private String mUserIsEfficacy;
    /**
     * Both positions stay -1 until a setter runs or a parcel supplies a value.
     */
    private long mGroupPosition = -1;//组位置
    private long mChildPosition = -1;//子位置
    private String mLock = "0";//是否锁定。1锁定  0不锁定

   public ShiKanModel(){ }

    public String getMd5Code() {
        return md5Code;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    /**
     * A null or empty stored value returns "" without calling CommonUtil.decryptBASE64; any other
     * value is passed to it and its result is returned.
     */
    public String getDisposition() {
        return TextUtils.isEmpty(disposition) ? "" : CommonUtil.decryptBASE64(disposition);
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public String getServerFileName() {
        return serverFileName;
    }

    public void setServerFileName(String serverFileName) {
        this.serverFileName = serverFileName;
    }

    public String getGroupHash() {
        return groupHash;
    }

    public void setGroupHash(String groupHash) {
        this.groupHash = groupHash;
    }

    /**
     * Returns the same field as getFilePath.
     */
    @Deprecated
    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * Null unless the five-argument constructor found a non-empty URL path or a parcel supplied a
     * path.
     */
    public String getFilePath() {
        return downloadPath;
    }

    /**
     * Calls super first, then writes sixteen values in exactly the order the Parcel constructor
     * reads them; reordering, adding or removing a write without the matching read shifts every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(downloadPath);
        parcel.writeString(groupHash);
        parcel.writeString(md5Code);
        parcel.writeString(disposition);
        parcel.writeString(serverFileName);
        parcel.writeString(mCourseId);
        parcel.writeString(mCourseLogo);
        parcel.writeString(mCourseName);
        parcel.writeString(mChapterId);
        parcel.writeString(mChapterName);
        parcel.writeString(mSectionId);
        parcel.writeString(mSectionName);
        parcel.writeString(mCourseType);
        parcel.writeLong(mGroupPosition);
        parcel.writeLong(mChildPosition);
        parcel.writeString(mLock);
    }

    /**
     * Mirrors writeToParcel: super reads its own part first, then the same thirteen strings, two
     * longs and the lock string follow in the same order.
     */
    protected ShiKanModel(Parcel parcel) {
        super(parcel);
        downloadPath = parcel.readString();
        groupHash = parcel.readString();
        md5Code = parcel.readString();
        disposition = parcel.readString();
        serverFileName = parcel.readString();
        mCourseId = parcel.readString();
        mCourseLogo = parcel.readString();
        mCourseName = parcel.readString();
        mChapterId = parcel.readString();
        mChapterName = parcel.readString();
        mSectionId = parcel.readString();
        mSectionName = parcel.readString();
        mCourseType = parcel.readString();
        mGroupPosition = parcel.readLong();
        mChildPosition = parcel.readLong();
        mLock = parcel.readString();
    }


    /**
     * Lets Android rebuild instances from a parcel by delegating to the protected Parcel
     * constructor, and create typed arrays of this class.
     */
    public static final Creator<ShiKanModel> CREATOR = new Creator<ShiKanModel>() {
        @Override
        public ShiKanModel createFromParcel(Parcel in) {
            return new ShiKanModel(in);
        }

        @Override
        public ShiKanModel[] newArray(int size) {
            return new ShiKanModel[size];
        }
    };

    /**
     * Returns the stored string, which is null until setmIsPlay is called.
     */
    public String ismIsPlay() {
        return mIsPlay;
    }

    public void setmIsPlay(String mIsPlay) {
        this.mIsPlay = mIsPlay;
    }

    /**
     * Returns the stored string, which is null until setmUserIsEfficacy is called.
     */
    public String ismUserIsEfficacy() {
        return mUserIsEfficacy;
    }

    public void setmUserIsEfficacy(String mUserIsEfficacy) {
        this.mUserIsEfficacy = mUserIsEfficacy;
    }

    /**
     * Builds the file name from the section id plus the extension of the URL path, and the
     * download path as basePath + courseId / chapterId / fileName.
     */
    public  ShiKanModel(String url, String courseId, String chapterId, String sectionId, String basePath){
        setUrl(url);
        mCourseId = courseId;
        mChapterId = chapterId;
        mSectionId = sectionId;
        //拼接文件后缀
        Uri uri = Uri.parse(url);
        if (uri != null){
            String path = uri.getPath();
            // A path that is null or empty leaves both the file name and downloadPath unset.
            if (!TextUtils.isEmpty(path)){
                // Takes everything from the last dot onward; for path /v/lesson.m3u8 the suffix is
                // .m3u8, and a path that ends in a dot gives just ".".
                int dotIndex = path.lastIndexOf(".");
                String end = dotIndex >= 0 ? path.substring(dotIndex) : "";
                // A path with no dot falls back to .mp4; section id 12 with path /v/abc gives file
                // name 12.mp4.
                if (TextUtils.isEmpty(end)){
                    end = ".mp4";
                }
                setFileName(mSectionId + end);
                // basePath is joined with no separator, so it must already end in one; basePath
                // /sdcard/d/, course 5, chapter 7 and file 12.mp4 give /sdcard/d/5/7/12.mp4.
                downloadPath = basePath + courseId + File.separator + chapterId + File.separator + getFileName();

                Log.e("downpath", downloadPath);
            }
        }
    }

    public String getSectionTime() {
        return mSectionTime;
    }

    public void setSectionTime(String sectionTime) {
        mSectionTime = sectionTime;
    }

    /**
     * Null and empty both return "", so this getter never returns null.
     */
    public String getCourseId() {
        if (TextUtils.isEmpty(mCourseId)){
            return "";
        }
        return mCourseId;
    }

    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    @Override
    public String toString() {
        return "ShiKanModel{" +
                "downloadPath='" + downloadPath + '\'' +
                ", groupHash='" + groupHash + '\'' +
                ", md5Code='" + md5Code + '\'' +
                ", disposition='" + disposition + '\'' +
                ", serverFileName='" + serverFileName + '\'' +
                ", mCourseId='" + mCourseId + '\'' +
                ", mCourseLogo='" + mCourseLogo + '\'' +
                ", mCourseName='" + mCourseName + '\'' +
                ", mChapterId='" + mChapterId + '\'' +
                ", mChapterName='" + mChapterName + '\'' +
                ", mSectionId='" + mSectionId + '\'' +
                ", mSectionName='" + mSectionName + '\'' +
                ", mSectionTime='" + mSectionTime + '\'' +
                ", mCourseType='" + mCourseType + '\'' +
                ", mIsPlay='" + mIsPlay + '\'' +
                ", mUserIsEfficacy='" + mUserIsEfficacy + '\'' +
                ", mGroupPosition=" + mGroupPosition +
                ", mChildPosition=" + mChildPosition +
                ", mLock='" + mLock + '\'' +
                '}';
    }

    public String getCourseLogo() {
        return mCourseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        mCourseLogo = courseLogo;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public void setCourseName(String courseName) {
        mCourseName = courseName;
    }

    /**
     * Uses the same null-or-empty-to-"" rule as getCourseId.
     */
    public String getChapterId() {
        if (TextUtils.isEmpty(mChapterId)){
            return "";
        }
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    public String getChapterName() {
        return mChapterName;
    }

    public void setChapterName(String chapterName) {
        mChapterName = chapterName;
    }

    /**
     * Uses the same null-or-empty-to-"" rule as getCourseId.
     */
    public String getSectionId() {
        if (TextUtils.isEmpty(mSectionId)){
            return "";
        }
        return mSectionId;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String sectionName) {
        mSectionName = sectionName;
    }

    public String getCourseType() {
        return mCourseType;
    }

    public void setCourseType(String courseType) {
        mCourseType = courseType;
    }

    public long getGroupPosition() {
        return mGroupPosition;
    }

    public void setGroupPosition(long groupPosition) {
        mGroupPosition = groupPosition;
    }

    public long getChildPosition() {
        return mChildPosition;
    }

    public void setChildPosition(long childPosition) {
        mChildPosition = childPosition;
    }

    public String getLock() {
        return mLock;
    }

    public void setLock(String lock) {
        mLock = lock;
    }

    /**
     * Returns 0, the standard value when the parcel holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
