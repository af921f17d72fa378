/*
 * Connects CourseListActivity's two view fields to views under a given root and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.torvazo.cloudtostudy.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.utils.PullToRefreshLayoutRewrite;

public class CourseListActivity_ViewBinding implements Unbinder {
    private CourseListActivity target;

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // type, and names the field in the message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.mLayoutPulltoRefresh = Utils.findRequiredViewAsType(source, R.id.layout_pullto_refresh, "field 'mLayoutPulltoRefresh'", PullToRefreshLayoutRewrite.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mLayoutPulltoRefresh = null;
    }
}
