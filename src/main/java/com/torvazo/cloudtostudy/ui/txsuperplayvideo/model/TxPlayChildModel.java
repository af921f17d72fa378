/*
 * Adapts an Aria DownloadEntity to TxPlayChild. Each getter reads the entity and returns a fixed
 * default when none is set. The constructor, setDownloadEntity and setChildModel all replace the
 * same field. getDownloadPath prefers the entity's stored file path; otherwise it builds one under
 * the current user's folder from the course, chapter and section data.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

import android.net.Uri;
import android.text.TextUtils;

import com.arialyy.aria.core.download.DownloadEntity;
import com.torvazo.cloudtostudy.constans.AppConstants;
import com.torvazo.cloudtostudy.ui.base.MyApplication;

import java.io.File;

/**
 * 目录 小节
 */
public class TxPlayChildModel implements TxPlayChild<DownloadEntity> {

    private DownloadEntity mDownloadEntity;

    public TxPlayChildModel() {

    }

    public TxPlayChildModel(DownloadEntity downloadEntity) {
        mDownloadEntity = downloadEntity;
    }

    public void setDownloadEntity(DownloadEntity downloadEntity) {
        mDownloadEntity = downloadEntity;
    }

    @Override
    public DownloadEntity getChildModel() {
        return mDownloadEntity;
    }

    @Override
    public void setChildModel(DownloadEntity childModel) {
        mDownloadEntity = childModel;
    }

    @Override
    public String getPlayUrl() {
        if (mDownloadEntity != null) {
            return mDownloadEntity.getUrl();
        }
        return "";
    }

    @Override
    public String getDownloadPath() {
        // The stored file path wins. The rebuilt path below is used only when the stored path is
        // null or empty.
        String downloadPath = "";
        if (mDownloadEntity != null) {
            downloadPath = mDownloadEntity.getFilePath();
        }
        if (TextUtils.isEmpty(downloadPath)) {
            // Reached with an entity present whenever the URL has a path, because a null entity
            // gives an empty play URL and so an empty URI path.
            Uri uri = Uri.parse(getPlayUrl());
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                String urlPath = uri.getPath();
                // For example, path /v/lesson.m3u8 gives suffix .m3u8, while /v/lesson has no dot
                // and falls back to .mp4. The query string is not part of getPath.
                int dotIndex = urlPath.lastIndexOf(".");
                String suffix = dotIndex >= 0 ? urlPath.substring(dotIndex) : "";
                if (TextUtils.isEmpty(suffix)) {
                    suffix = ".mp4";
                }
                // Section id and name are joined directly, so id 12 and name Intro give
                // 12Intro.mp4.
                String fileName = mDownloadEntity.getSectionId() + mDownloadEntity.getSectionName() + suffix;
                // The path is base + userId/VIDEO_STUDY/courseId/chapterId/fileName. It depends on
                // MyApplication's current user at call time.
                downloadPath = AppConstants.APP_VIDEO_BASE_PATH_START + MyApplication.getCurrentUserId() + File.separator
                        + "VIDEO_STUDY" + File.separator
                        + mDownloadEntity.getCourseId() + File.separator + mDownloadEntity.getChapterId() + File.separator + fileName;
            }
        }
        return downloadPath;
    }


    @Override
    public String getTitle() {
        if (mDownloadEntity != null) {
            return mDownloadEntity.getSectionName();
        }
        return "";
    }

    @Override
    public String getVideoTime() {
        if (mDownloadEntity != null) {
            return mDownloadEntity.getSectionTime();
        }
        // With no entity, the duration is a fixed zero-minutes label rather than null.
        return "0分钟";
    }

    @Override
    public boolean isLocalVideo() {
        if (mDownloadEntity != null) {
            // Depends entirely on the entity's own existence check; false when no entity is set.
            return mDownloadEntity.thisIsExist();
        }
        return false;
    }

    @Override
    public boolean isEncrypt() {
        // Only a lock value of exactly "1" counts as encrypted. A null entity or any other value
        // gives false.
        return mDownloadEntity != null ? "1".equals(mDownloadEntity.getLock()) : false;
    }

    @Override
    public String isPlay() {
        if (mDownloadEntity != null) {
            return mDownloadEntity.ismIsPlay();
        }
        // Returns null with no entity, unlike the empty-string defaults of getPlayUrl and
        // getTitle.
        return null;
    }

    @Override
    public String isUserIsEfficacy() {
        if (mDownloadEntity != null) {
            return mDownloadEntity.ismUserIsEfficacy();
        }
        return null;
    }

}
