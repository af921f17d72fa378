/*
 * Abstracts one playable item over a wrapped model T. It exposes URLs, a local path, a title, a
 * duration and flags. isPlay and isUserIsEfficacy return Strings, not booleans.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

public interface TxPlayChild<T> {
    public void setChildModel(T t);

    public T getChildModel();

    public String getPlayUrl();

    public String getDownloadPath();

    public String getTitle();

    public String getVideoTime();

    /**
     * @return 视频是否已下载到本地
     */
    public boolean isLocalVideo();

    /**
     * @return 视频是否加密
     */
    public boolean isEncrypt();

    public String isPlay();

    public String isUserIsEfficacy();

}
