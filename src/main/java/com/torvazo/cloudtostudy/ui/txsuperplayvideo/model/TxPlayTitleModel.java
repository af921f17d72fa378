/*
 * Adapts a DownloadEntity to TxPlayTitle, showing the entity's chapter name as the heading. The
 * entity can be given at construction or set later. It stays null with the no-argument
 * constructor.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

import com.arialyy.aria.core.download.DownloadEntity;

/**
 * 目录 章节
 */
public class TxPlayTitleModel implements TxPlayTitle<DownloadEntity> {

    private DownloadEntity mDownloadEntity;

    public TxPlayTitleModel() {
    }

    public TxPlayTitleModel(DownloadEntity downloadEntity) {
        mDownloadEntity = downloadEntity;
    }

    public void setDownloadEntity(DownloadEntity downloadEntity) {
        mDownloadEntity = downloadEntity;
    }

    @Override
    public DownloadEntity getTitleModel() {
        return mDownloadEntity;
    }

    @Override
    public String getTitle() {
        // A missing entity yields an empty title rather than null.
        if (mDownloadEntity != null) {
            return mDownloadEntity.getChapterName();
        }
        return "";
    }

}
