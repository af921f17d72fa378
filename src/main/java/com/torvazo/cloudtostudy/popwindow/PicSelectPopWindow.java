/*
 * Shows a full-width popup with three choices (take photo, choose album, cancel), passes the
 * tapped choice to an optional OnImgTypeSelectorClick callback and then closes itself. Showing it
 * through showAtLocation dims the host activity window to 0.6 alpha. The dismiss listener set in
 * the constructor puts the alpha back to 1.0, so a button, an outside touch or the back key all
 * undo the dimming. The callback may be null, and a click then only closes the popup.
 */
package com.torvazo.cloudtostudy.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torvazo.cloudtostudy.R;

public class PicSelectPopWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout btn_layout_take_photo;
    private RelativeLayout btn_layout_choose_album;
    private RelativeLayout btn_layout_dismiss;
    private Activity mActivity;
    /**
     * Optional listener; every click checks it for null, so it need not be set before the popup is
     * shown.
     */
    private OnImgTypeSelectorClick mOnImgTypeSelectorClick;

    public void setOnImgTypeSelectorClick(OnImgTypeSelectorClick onImgTypeSelectorClick) {
        mOnImgTypeSelectorClick = onImgTypeSelectorClick;
    }

    public PicSelectPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated with a null parent because the popup has no container; its size comes from
        // setWidth and setHeight below.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_pic_selector, null);
        btn_layout_take_photo = view.findViewById(R.id.btn_layout_take_photo);
        btn_layout_choose_album = view.findViewById(R.id.btn_layout_choose_album);
        btn_layout_dismiss = view.findViewById(R.id.btn_layout_dismiss);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popwin_anim_style);
        setFocusable(true);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        btn_layout_take_photo.setOnClickListener(this);
        btn_layout_choose_album.setOnClickListener(this);
        btn_layout_dismiss.setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);//弹出窗消失的时候恢复成原来的透明度
            }
        });
    }

    /**
     * Only this way of showing dims the background; showing the popup any other way leaves the
     * window alpha unchanged, although dismissing still sets it to 1.0.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(0.6f);//显示时调暗背景，消失时恢复
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        // Each branch notifies the callback first and dismisses afterwards, so the dismiss
        // listener restores the alpha after the callback has run.
        switch (view.getId()) {
            case R.id.btn_layout_take_photo: {
                if (mOnImgTypeSelectorClick != null) {
                    mOnImgTypeSelectorClick.takePhoto();
                }
                dismiss();
            }
            break;
            case R.id.btn_layout_choose_album: {
                if (mOnImgTypeSelectorClick != null) {
                    mOnImgTypeSelectorClick.openAlbum();
                }
                dismiss();
            }
            break;
            case R.id.btn_layout_dismiss: {
                if (mOnImgTypeSelectorClick != null) {
                    mOnImgTypeSelectorClick.dismiss();
                }
                dismiss();
            }
            break;
        }
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup; FLAG_DIM_BEHIND is
        // added on every call and is not cleared here.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Callback for the three buttons; its dismiss() is called only for the cancel button, not when
     * the popup closes by an outside touch or the back key.
     */
    public interface OnImgTypeSelectorClick {
        void takePhoto();

        void openAlbum();

        void dismiss();
    }
}
