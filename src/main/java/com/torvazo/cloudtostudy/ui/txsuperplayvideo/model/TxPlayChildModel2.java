package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

import com.torvazo.cloudtostudy.model.yzxmodel.ShiKanModel;

/**
 * 目录 小节
 */
public class TxPlayChildModel2 implements TxPlayChild<ShiKanModel> {

    private ShiKanModel model2;

    public TxPlayChildModel2( ShiKanModel shiKanModel) {
        this.model2 = shiKanModel;
    }

    @Override
    public ShiKanModel getChildModel() {
        return model2;
    }

    @Override
    public void setChildModel(ShiKanModel childModel) {
        model2 = childModel;
    }

    @Override
    public String getPlayUrl() {
        if (model2 != null) {
            return model2.getUrl();
        }
        return "";
    }

    @Override
    public String getDownloadPath() {
        // Returns null rather than the empty string the other getters use.
        return null;
    }

    @Override
    public String getTitle() {
        if (model2 != null) {
            return model2.getSectionName();
        }
        return "";
    }

    @Override
    public String getVideoTime() {
        if (model2 != null) {
            return model2.getSectionTime();
        }
        return "0分钟";
    }

    /**
     * Always false, so callers never try to play this section from a local file.
     */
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
        if (model2 != null) {
            return model2.ismIsPlay();
        }
        return null;
    }

    @Override
    public String isUserIsEfficacy() {
        if (model2 != null) {
            return model2.ismUserIsEfficacy();
        }
        return null;
    }

}
