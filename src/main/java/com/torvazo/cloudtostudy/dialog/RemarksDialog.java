/*
 * Dialog with a text field plus cancel and confirm buttons. Cancel just closes it. Confirm takes
 * the trimmed text, passes it to postErrorQuestion and then closes. The setters store project,
 * pager and question ids in fields.
 */
package com.torvazo.cloudtostudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;

/**
 * 备注
 */
public class RemarksDialog extends Dialog implements View.OnClickListener {
    private EditText mContentView;
    private TextView btnCancel,btnConfirm;
    private boolean isAutoDismiss = true;

    private String mProjectId;
    private String mPagerId;
    private String mQuestionId;

    private ConfirmClickListener mConfirmClickListener;

    public RemarksDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected RemarksDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public RemarksDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    /**
     * Views are looked up right after setContentView, so these ids must exist in dialog_remarks,
     * or the listener calls below will fail.
     */
    private void init() {
        setContentView(R.layout.dialog_remarks);
        mContentView = findViewById(R.id.dialog_ed_remarks);
        btnCancel = findViewById(R.id.dialog_btn_cancel);
        btnConfirm = findViewById(R.id.dialog_btn_confirm);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_cancel:
                // Cancel closes the dialog without reading the text field.
                dismiss();
                break;
            case R.id.dialog_btn_confirm:
                // The text is read before dismiss, so the field still holds what the user typed.
                // Leading and trailing whitespace is removed first.
                postErrorQuestion(getContentStr());
                dismiss();
                break;
        }
    }

    public void setPagerId(String pagerId) {
        mPagerId = pagerId;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    /**
     * Returns an empty string when the field holds only whitespace.
     */
    private String getContentStr() {
        return mContentView.getText().toString().trim();
    }

    //点击回调
    public interface ConfirmClickListener {
        void onClickConfirm(String content);
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    private void postErrorQuestion(String content) {
    }
}
