package com.torvazo.cloudtostudy.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the composite views in widgets/appview. The constructors do not call init(): each
 * subclass constructor calls it after super, so the subclass's fields are set up first and the
 * layout is inflated once.
 */
public class SDAppView extends FrameLayout implements View.OnClickListener {

    public SDAppView(Context context) {
        super(context);
    }

    public SDAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses call super.init() first, then setContentView.
     */
    protected void init() {
    }

    /**
     * Inflates the layout into this view and binds the subclass's @BindView fields, which are
     * usable from the next line on.
     */
    public void setContentView(@LayoutRes int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Receives the clicks of the child views a subclass registered with setOnClickListener(this).
     */
    @Override
    public void onClick(View v) {
    }
}
