/*
 * Hosts two subclass-supplied fragments in a vertical drawer layout: a content fragment in the
 * main container and a drawer fragment in the drawer container. initView wires a button on
 * mIncludeTitleSingle to toggle the drawer and then calls addFragment, which runs the two factory
 * methods and commits both fragments in one transaction. Subclasses depend on this order, because
 * their own fragment fields are only set once the factories have run. A back press closes an open
 * drawer instead of leaving the screen.
 */
package com.torvazo.cloudtostudy.ui.activity.questiondb;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.widgets.VerticalDrawerLayout;

/**
 * Subclasses supply both fragments through the factory methods and keep their own typed references
 * to them, since the fields here are private.
 */
public abstract class BaseQuestionTitleActivity extends BaseActivity {
    /**
     * Assigned by the generated view binding during onCreate, so it is null until ButterKnife.bind
     * runs and again after unbind.
     */
    @BindView(R.id.draw_layout)
    VerticalDrawerLayout mDrawLayout;
    private BaseFragment mContentFragment;
    private BaseFragment mDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_question_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        mIncludeTitleSingle.setIMRBgR(R.mipmap.ic_every_test_filtrate);
        mIncludeTitleSingle.setIVRListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the drawer: closes it if open, opens it otherwise.
                if (mDrawLayout.isDrawerOpen()) {
                    closeDrawerLayout();
                } else {
                    mDrawLayout.openDrawerView();
                }
            }
        });
        // Runs after the listener is set; a subclass initView that calls super first can rely on
        // its fragment fields being non-null afterwards.
        addFragment();
    }

    private void addFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Content is created before the drawer, so a subclass sees its content fragment already
        // built when createDrawerFragment runs.
        mContentFragment = createContentFragment();
        mDrawerFragment = createDrawerFragment();

        // The tags let the fragment manager find these fragments by name later. replace drops the
        // ones a recreated screen got back, which the subclass fields and callbacks do not reach.
        transaction.replace(R.id.fg_container_child, mContentFragment, "mContentFragment");
        transaction.replace(R.id.fg_container_drawer, mDrawerFragment, "mDrawerFragment");

        // commit schedules the transaction rather than running it at once, so the fragments exist
        // as objects here but are not yet attached.
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the drawer is open, back only closes it and the key is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawLayout.isDrawerOpen()) {
            closeDrawerLayout();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    protected void closeDrawerLayout() {
        // The guard covers calls made after the binding has cleared mDrawLayout.
        if (mDrawLayout != null) {
            mDrawLayout.closeDrawer();
        }
    }

    protected abstract BaseFragment createContentFragment();

    protected abstract BaseFragment createDrawerFragment();

}
