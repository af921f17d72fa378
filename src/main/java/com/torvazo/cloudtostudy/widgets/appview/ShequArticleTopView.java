/*
 * Lays out a community post entry with an avatar, nickname, date, a link button, content text and
 * an image grid, all bound by id once the layout is set. The only click wiring is the link button,
 * whose clicks go to this view's onClick override.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;

/**
 * 社区帖子条目
 */
public class ShequArticleTopView extends SDAppView {

    //////////////数据区/////////////
    @BindView(R.id.item_avatar_view)
    AvatarView item_avatar_view;

    @BindView(R.id.item_tv_user_nick)
    TextView item_tv_user_nick;

    @BindView(R.id.item_tv_date)
    TextView item_tv_date;

    @BindView(R.id.btn_tv_is_link)
    TextView btn_tv_is_link;

    @BindView(R.id.item_tv_content)
    TextView item_tv_content;

    //图片
    @BindView(R.id.item_six_imgs_view)
    SixImgsView item_six_imgs_view;





    public ShequArticleTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public ShequArticleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ShequArticleTopView(Context context) {
        super(context);
        init();
    }


    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.item_shequ_article);
        // Sends the link button's clicks to onClick below; the bound field must be filled by
        // setContentView before this line runs.
        btn_tv_is_link.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The base class handles every click first; the switch then picks by view id, and the link
        // button has its own case.
        super.onClick(v);
        int id = v.getId();

        switch (id) {
            case R.id.btn_tv_is_link:
                break;
            default:
                break;
        }
    }


}
