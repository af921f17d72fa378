/*
 * Base xUtils callback that forwards only non-null results to onSuccessAbstract, logs any error
 * through AppLog, ignores cancellation, and leaves onFinished for each subclass.
 */
package com.torvazo.cloudtostudy.http;

import com.torvazo.cloudtostudy.utils.AppLog;

import org.xutils.common.Callback;

public abstract class MyCallBack<Model> implements Callback.CommonCallback<Model> {

    @Override
    public void onSuccess(Model result) {
        // A null result is dropped with no call at all.
        if (result != null) {
            onSuccessAbstract(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex != null) {
            AppLog.instance().d(ex.toString());
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    abstract public void onFinished();

    public abstract void onSuccessAbstract(Model result);
}
