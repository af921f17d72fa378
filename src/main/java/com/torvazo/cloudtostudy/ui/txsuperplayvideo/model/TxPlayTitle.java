/*
 * Abstracts one group heading over a wrapped model T and exposes its display title.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

public interface TxPlayTitle<T> {
    public T getTitleModel();

    public String getTitle();

}
