/*
 * Connects a SettingActivity to its layout. The constructor looks up four views into the
 * activity's fields and puts a debounced click listener on six more, each forwarding to the
 * activity's single onViewClicked(View). unbind later undoes all of this. The six clickable views
 * are kept in this object's own fields only so that unbind can detach their listeners.
 * Construction must come after the layout is set, and unbind may run only once.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null the binding counts as cleared, and a second unbind
     * throws.
     */
    private SettingActivity target;

    private View view2131230866;
    private View view2131230827;
    private View view2131230867;
    private View view2131230824;
    private View view2131230874;
    private View view2131230853;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the views are found anywhere in the
        // activity's content; setContentView must already have run or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class; the quoted string names the field in that error.
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
        target.yinsi = Utils.findRequiredViewAsType(source, R.id.btn_layout_yinsi, "field 'yinsi'", RelativeLayout.class);
        target.fuwu = Utils.findRequiredViewAsType(source, R.id.btn_layout_fuwu, "field 'fuwu'", RelativeLayout.class);
        // All six click targets call the same activity method with the clicked view, so
        // onViewClicked must branch on the view's id. The debouncing listener drops a click that
        // arrives before the previous one has been released, so a quick double tap acts once.
        view = Utils.findRequiredView(source, R.id.btn_layout_user_info, "method 'onViewClicked'");
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_layout_clear_cache, "method 'onViewClicked'");
        view2131230827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_layout_version_update, "method 'onViewClicked'");
        view2131230867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_layout_about_me, "method 'onViewClicked'");
        view2131230824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onViewClicked'");
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_layout_play_and_download_setting, "method 'onViewClicked'");
        view2131230853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call fail the check above.
        this.target = null;

        target.mTvCache = null;
        target.mTvAppVersion = null;
        target.yinsi = null;
        target.fuwu = null;

        // Listeners are removed from the views themselves, since the views can outlive this
        // binding and the anonymous listeners would keep the activity reachable.
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230827.setOnClickListener(null);
        view2131230827 = null;
        view2131230867.setOnClickListener(null);
        view2131230867 = null;
        view2131230824.setOnClickListener(null);
        view2131230824 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
    }
}
