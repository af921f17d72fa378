// Stand-in for the app's build of Aria's com.arialyy.aria.core.download.DownloadEntity: a single
// download record (url, file path, state, sizes) that also carries the course, chapter and
// section it belongs to and the file's lock flag. Column names are the field names, e.g. mCourseId.
package com.arialyy.aria.core.download;

import android.text.TextUtils;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class DownloadEntity extends AbsNormalEntity {
    private String filePath;
    private String mCourseId;
    private String mCourseLogo;
    private String mCourseName;
    private String mChapterId;
    private String mChapterName;
    private String mSectionId;
    private String mSectionName;
    private String mSectionTime;
    private String mIsPlay;
    private String mUserIsEfficacy;
    /** "1" locked, "0" not locked. */
    private String mLock = "0";

    public DownloadEntity() {
    }

    @Override
    public String getKey() {
        return getUrl();
    }

    @Override
    public int getTaskType() {
        String url = getUrl();
        return url != null && url.startsWith("ftp") ? 3 : 1;
    }

    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCourseId() {
        return TextUtils.isEmpty(mCourseId) ? "" : mCourseId;
    }

    public void setCourseId(String courseId) {
        mCourseId = courseId;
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

    public String getChapterId() {
        return TextUtils.isEmpty(mChapterId) ? "" : mChapterId;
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

    public String getSectionId() {
        return TextUtils.isEmpty(mSectionId) ? "" : mSectionId;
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

    public String getSectionTime() {
        return mSectionTime;
    }

    public void setSectionTime(String sectionTime) {
        mSectionTime = sectionTime;
    }

    public String ismIsPlay() {
        return mIsPlay;
    }

    public void setmIsPlay(String isPlay) {
        mIsPlay = isPlay;
    }

    public String ismUserIsEfficacy() {
        return mUserIsEfficacy;
    }

    public void setmUserIsEfficacy(String userIsEfficacy) {
        mUserIsEfficacy = userIsEfficacy;
    }

    public String getLock() {
        return mLock;
    }

    public void setLock(String lock) {
        mLock = lock;
    }
}
