/*
 * Inflates the answer layout into an SDAppView, whose mTvPagerAnswer and mTvPagerSolution text
 * views are filled in by AnswerView_ViewBinding from that layout. Every constructor ends by
 * calling init, so the layout is set whichever way the view is created.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;

public class AnswerView extends SDAppView {
    @BindView(R.id.tv_pager_answer)
    TextView mTvPagerAnswer;
    @BindView(R.id.tv_pager_solution)
    TextView mTvPagerSolution;

    public AnswerView(Context context) {
        super(context);
        init();
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.custom_answer_view);
    }

    public void setDate(Object data){

    }
}
