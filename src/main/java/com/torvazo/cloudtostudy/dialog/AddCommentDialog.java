/*
 * Dialog that shows the dialog_remarks layout and adds no other setup or behavior.
 */
package com.torvazo.cloudtostudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torvazo.cloudtostudy.R;

public class AddCommentDialog extends Dialog {
    public AddCommentDialog(@NonNull Context context) {
        // Delegates to the themed constructor with the CustomDialog style, so init still runs
        // exactly once.
        this(context, R.style.CustomDialog);
    }

    public AddCommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public AddCommentDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        // This path uses the default theme but still sets the same content view.
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_remarks);

    }

}
