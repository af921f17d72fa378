/*
 * Binds EditSettingUserInfoActivity's input field, routes clicks on btn_ok to onViewClicked, and
 * undoes both on unbind.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class EditSettingUserInfoActivity_ViewBinding implements Unbinder {
    private EditSettingUserInfoActivity target;

    private View btnOk;

    @UiThread
    public EditSettingUserInfoActivity_ViewBinding(EditSettingUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSettingUserInfoActivity_ViewBinding(final EditSettingUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing; the field lookup also throws if the view
        // is not an EditText.
        target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOk = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the
        // main thread, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSettingUserInfoActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdInput = null;

        // The button reference is kept only so its listener can be removed here.
        btnOk.setOnClickListener(null);
        btnOk = null;
    }
}
