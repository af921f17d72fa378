/*
 * Bare untitled dialog that uses the CustomDialog style by default and sets no content here.
 */
package com.torvazo.cloudtostudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import com.torvazo.cloudtostudy.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.CustomDialog);
        // Called directly instead of through init, but with the same effect: both constructors
        // remove the title bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
