/*
 * Untitled dialog that lists EnterpriseModel.DataBean entries by name in a vertical RecyclerView.
 * Callers fill it with setDate and register an OnItemChooseListener. Tapping a row's text hands
 * that entry to the listener and then closes the dialog.
 */
package com.torvazo.cloudtostudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.model.yzxmodel.EnterpriseModel;
import com.torvazo.cloudtostudy.ui.base.adapter.CommRecyclerViewAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolderZhy;

import java.util.List;

public class ChooseSchoolDialog extends Dialog {
    private CommRecyclerViewAdapter<EnterpriseModel.DataBean> mRAdapter;
    private RecyclerView mRecyclerView;
    public OnItemChooseListener mOnItemChooseListener;
    public ChooseSchoolDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public ChooseSchoolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ChooseSchoolDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The no-title feature has to be requested before setContentView, so these two calls must
        // stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_school);
        mRecyclerView = findViewById(R.id.dialog_recyclerView);

        // The adapter starts with null data, so the rows come only from the list passed to
        // setDate.
        mRAdapter = new CommRecyclerViewAdapter<EnterpriseModel.DataBean>(getContext(), R.layout.item_dialog_choose_school, null) {
            @Override
            protected void convert(ViewHolderZhy holder, final EnterpriseModel.DataBean item, int position) {
                holder.setText(R.id.tv_content, item.getName());
                holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so it must be set before
                        // any row is tapped. The item is final so that this click handler can
                        // capture it.
                        mOnItemChooseListener.ItemChooseListener(item);
                        dismiss();
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRAdapter);


    }

    /**
     * Replaces the shown entries through the adapter's updateData and can be called any time after
     * construction.
     */
    public void setDate(List<EnterpriseModel.DataBean> list) {
        if (mRAdapter != null) {
            mRAdapter.updateData(list);
        }
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        mOnItemChooseListener = onItemChooseListener;
    }

    /**
     * Callback that receives the chosen entry just before the dialog dismisses.
     */
    public interface OnItemChooseListener{
        void ItemChooseListener(EnterpriseModel.DataBean dataBean);
    }


}
