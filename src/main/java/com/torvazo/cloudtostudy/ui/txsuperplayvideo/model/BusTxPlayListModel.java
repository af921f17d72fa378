/*
 * Bundles a two-level play list: a list of group headings, a map from each heading to its child
 * items, a product detail, a chapter id and a watched-time string. Constructors and setters store
 * the list and map references as given, without copying, so later changes by the caller show up
 * here. The no-argument constructor sets nothing, so any field may be null.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

import com.torvazo.cloudtostudy.model.yzxmodel.ProductDetailModel;

import java.util.List;
import java.util.Map;

public class BusTxPlayListModel {
    //GroupItem
    private List<TxPlayTitle> mPlayTitleList;
    //ChildItem
    private Map<TxPlayTitle, List<TxPlayChild>> mPlayTitleChildListMap;

    private ProductDetailModel.DataBean mProductDetailModel;

    //当前播放的数据
    private String mChapterId;

    public String getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(String watchedTime) {
        this.watchedTime = watchedTime;
    }

    private String watchedTime;

    @Override
    public String toString() {
        return "BusTxPlayListModel{" +
                "mPlayTitleList=" + mPlayTitleList +
                ", mPlayTitleChildListMap=" + mPlayTitleChildListMap +
                ", mProductDetailModel=" + mProductDetailModel +
                ", mChapterId='" + mChapterId + '\'' +
                '}';
    }

    public BusTxPlayListModel() {
    }

    public BusTxPlayListModel(List<TxPlayTitle> playTitleList, Map<TxPlayTitle, List<TxPlayChild>> playTitleChildListMap) {
        mPlayTitleList = playTitleList;
        mPlayTitleChildListMap = playTitleChildListMap;
    }

    public BusTxPlayListModel(List<TxPlayTitle> playTitleList, Map<TxPlayTitle, List<TxPlayChild>> playTitleChildListMap, ProductDetailModel.DataBean mProductDetailModel) {
        mPlayTitleList = playTitleList;
        mPlayTitleChildListMap = playTitleChildListMap;
        this.mProductDetailModel = mProductDetailModel;
    }

    public String getChapterId() {
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    public ProductDetailModel.DataBean getProductDetailModel() {
        return mProductDetailModel;
    }

    public void setProductDetailModel(ProductDetailModel.DataBean productDetailModel) {
        mProductDetailModel = productDetailModel;
    }

    public List<TxPlayTitle> getPlayTitleList() {
        return mPlayTitleList;
    }

    public void setPlayTitleList(List<TxPlayTitle> playTitleList) {
        mPlayTitleList = playTitleList;
    }

    public Map<TxPlayTitle, List<TxPlayChild>> getPlayTitleChildListMap() {
        return mPlayTitleChildListMap;
    }

    public void setPlayTitleChildListMap(Map<TxPlayTitle, List<TxPlayChild>> playTitleChildListMap) {
        mPlayTitleChildListMap = playTitleChildListMap;
    }
}
