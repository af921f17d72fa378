/*
 * Fills the three annotated view fields of a StudyRecordListActivity from its layout and sets them
 * back to null on unbind. With no click bindings, it keeps no views of its own, only the target.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyRecordListActivity_ViewBinding implements Unbinder {
    private StudyRecordListActivity target;

    @UiThread
    public StudyRecordListActivity_ViewBinding(StudyRecordListActivity target) {
        // Searches from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyRecordListActivity_ViewBinding(StudyRecordListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.mRefreshContentViewGroup = Utils.findRequiredViewAsType(source, R.id.refresh_content_view_group, "field 'mRefreshContentViewGroup'", RefreshContentViewGroup.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyRecordListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mRefreshContentViewGroup = null;
        target.mSmartRefreshLayout = null;
    }
}
