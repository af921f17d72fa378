/*
 * Two-button dialog with title and content text views, set up through chained setters that each
 * return the dialog. A button press first runs the matching NoDoubleClick handler if one is set.
 * It then dismisses the dialog unless auto-dismiss was turned off.
 */
package com.torvazo.cloudtostudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;

/**
 * General dialog with title, content and two buttons.
 */
public class TitleSingleDialog extends Dialog implements View.OnClickListener {

    private TextView title,content,btnCancel,btnConfirm;

    private NoDoubleClick mCancelDoubleClick;
    private NoDoubleClick mConfirmDoubleClick;
    private boolean isAutoDismiss = true;

    public TitleSingleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected TitleSingleDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public TitleSingleDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    /**
     * Runs in every constructor, so the setters below can use the views as soon as the dialog is
     * built.
     */
    private void init() {
        setContentView(R.layout.dialog_two_btn);
        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);
        btnCancel = findViewById(R.id.dialog_btn_cancel);
        btnConfirm = findViewById(R.id.dialog_btn_confirm);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_cancel:
                if (mCancelDoubleClick!=null){
                    // The handler applies its own 1000 ms gate. With auto-dismiss off, rapid
                    // repeat presses reach its onNoDoubleClick at most once per second.
                    mCancelDoubleClick.onClick(view);
                }
                if (isAutoDismiss){
                    dismiss();
                }
                break;
            case R.id.dialog_btn_confirm:
                if (mConfirmDoubleClick!=null){
                    mConfirmDoubleClick.onClick(view);
                }
                if (isAutoDismiss){
                    dismiss();
                }
                break;
        }
    }

    /**
     * Defaults to true. Passing false keeps the dialog open after either button, which leaves
     * dismissing to the caller.
     */
    public TitleSingleDialog setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
        return this;
    }

    public TitleSingleDialog setCancelDoubleClick(NoDoubleClick cancelDoubleClick) {
        mCancelDoubleClick = cancelDoubleClick;
        return this;
    }

    /**
     * Button texts replace those from the layout and can be set before or after show.
     */
    public TitleSingleDialog setCancelBtnText(String cancelBtnText) {
        btnCancel.setText(cancelBtnText);
        return this;
    }

    public TitleSingleDialog setConfirmBtnText(String confirmBtnText) {
        btnConfirm.setText(confirmBtnText);
        return this;
    }

    public TitleSingleDialog setConfirmDoubleClick(NoDoubleClick confirmDoubleClick) {
        mConfirmDoubleClick = confirmDoubleClick;
        return this;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) instead of overriding it.
     * String arguments set the title text view, not the window title.
     */
    public TitleSingleDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public TitleSingleDialog setContent(String content) {
        this.content.setText(content);
        return this;
    }
}
