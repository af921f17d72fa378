/*
 * Adapts a ShiKanModel to TxPlayChild for streaming only. URL, title, duration and the two string
 * flags come from the model. The download path is always null, and the local and encrypted checks
 * are always false.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

import com.torvazo.cloudtostudy.model.yzxmodel.ShiKanModel;

/**
 * 目录 小节
 */
public class TxPlayChildModel2 implements TxPlayChild<ShiKanModel> {

    private ShiKanModel mShiKanModel;

    public TxPlayChildModel2( ShiKanModel shiKanModel) {
        this.mShiKanModel = shiKanModel;
    }

    @Override
    public ShiKanModel getChildModel() {
        return mShiKanModel;
    }

    @Override
    public void setChildModel(ShiKanModel childModel) {
        mShiKanModel = childModel;
    }

    @Override
    public String getPlayUrl() {
        if (mShiKanModel != null) {
            return mShiKanModel.getUrl();
        }
        return "";
    }

    @Override
    public String getDownloadPath() {
        // Null here, whereas TxPlayChildModel returns a stored or built path, so callers handling
        // both must check for null.
        return null;
    }

    @Override
    public String getTitle() {
        if (mShiKanModel != null) {
            return mShiKanModel.getSectionName();
        }
        return "";
    }

    @Override
    public String getVideoTime() {
        if (mShiKanModel != null) {
            return mShiKanModel.getSectionTime();
        }
        // Uses the same zero-minutes fallback as TxPlayChildModel when no model is set.
        return "0分钟";
    }

    @Override
    public boolean isLocalVideo() {
        return false;
    }

    @Override
    public boolean isEncrypt() {
        return false;
    }

    @Override
    public String isPlay() {
        if (mShiKanModel != null) {
            return mShiKanModel.ismIsPlay();
        }
        // Null, not empty, when no model is held; the same applies to isUserIsEfficacy.
        return null;
    }

    @Override
    public String isUserIsEfficacy() {
        if (mShiKanModel != null) {
            return mShiKanModel.ismUserIsEfficacy();
        }
        return null;
    }

}
