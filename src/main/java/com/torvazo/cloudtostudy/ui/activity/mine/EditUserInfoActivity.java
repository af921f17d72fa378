/*
 * Shows the user's avatar, nickname and masked phone number, and opens the screens that change
 * them. The nickname row opens EditSettingUserInfoActivity with TYPE_NICK. The password row opens
 * ForgetPwdActivity with the stored phone number. The avatar row opens a popup that starts the
 * image picker from the camera or the album. The picker result comes back through onActivityResult
 * and is shown in the avatar view. A BusChangeUserInfo event, posted after a successful nickname
 * change, makes refreshUserInfo reload the phone number and nickname.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.model.BusModel.BusChangeUserInfo;
import com.torvazo.cloudtostudy.popwindow.PicSelectPopWindow;
import com.torvazo.cloudtostudy.ui.activity.welcome.ForgetPwdActivity;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.utils.DateBindUtils;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.torvazo.cloudtostudy.utils.UserDataBindUtils;
import com.torvazo.cloudtostudy.widgets.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EditUserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_user_avatar)
    CircleImageView mIvUserAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    private List<LocalMedia> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView(View view) {
        setTitle("编辑个人资料");
        //先进行手机号隐藏
        String mPhoneNum = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1);
        UserDataBindUtils.setUserPhoneHide(mPhoneNum, mTvPhone);
        String mNickName = DateBindUtils.getString(MyApplication.getUserInfo().getData().getLoginUser().getDisplayName(), "暂无");
        mTvNickname.setText(mNickName);
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }


    @Subscribe
    public void refreshUserInfo(BusChangeUserInfo busChangeUserInfo) {
        // Repeats the reads from initView so the screen shows a nickname just saved by
        // EditSettingUserInfoActivity. Both values are read again from their sources; the event
        // object itself is not read.
        String mPhoneNum = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1);
        UserDataBindUtils.setUserPhoneHide(mPhoneNum, mTvPhone);
        String mNickName = DateBindUtils.getString(MyApplication.getUserInfo().getData().getLoginUser().getDisplayName(), "暂无");
        mTvNickname.setText(mNickName);
    }


    @OnClick({R.id.btn_layout_edit_avatar, R.id.btn_layout_edit_nickname, R.id.btn_layout_edit_pwd})
    public void onViewClicked(View view) {
        // Each of the three ids listed in @OnClick leads to one action.
        switch (view.getId()) {
            case R.id.btn_layout_edit_avatar://更换头像
                showChangeUserAvatar(view);
                break;
            case R.id.btn_layout_edit_nickname:
                //更改昵称
                Bundle bundle = new Bundle();
                // EditSettingUserInfoActivity finishes at once without this type extra, so it must
                // be set.
                bundle.putString(EditSettingUserInfoActivity.TYPE, EditSettingUserInfoActivity.TYPE_NICK);
                showActivity(EditSettingUserInfoActivity.class, bundle);
                break;
            case R.id.btn_layout_edit_pwd: { //更改密码

                // The phone number is read from preferences again at click time and passed under
                // the "phoneNum" key.
                String mPhoneNum = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1);
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("phoneNum", mPhoneNum);
                startActivity(intent);
                break;
            }
        }
    }

    private void showChangeUserAvatar(View rootView) {
        // A new popup is built on every tap of the avatar row.
        PicSelectPopWindow popWindow = new PicSelectPopWindow(this);
        // The popup is anchored to the bottom of the window holding the clicked row, with a
        // vertical offset of 50.
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 50);
        // The listener is attached after the popup is shown. Only the two picker choices act;
        // dismiss does nothing here.
        popWindow.setOnImgTypeSelectorClick(new PicSelectPopWindow.OnImgTypeSelectorClick() {
            @Override
            public void takePhoto() {
                openCamera();
            }

            @Override
            public void openAlbum() {
                openXiangce();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * 打开相册
     */
    private void openXiangce() {
        // Single-image gallery pick, cropped to a fixed 1:1 square and compressed. The result
        // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(EditUserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .cropCompressQuality(90)
                .minimumCompressSize(200)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开头像选择摄像头
     */
    private void openCamera() {
        // Same options as the gallery but using the camera. It also uses CHOOSE_REQUEST, so both
        // paths share one result branch.
        PictureSelector.create(EditUserInfoActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .cropCompressQuality(90)
                .minimumCompressSize(200)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera and the album both return with CHOOSE_REQUEST, so this one branch
                // handles both.
                case PictureConfig.CHOOSE_REQUEST://上传头像
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        // Single selection mode means only the first item matters. Its compressed
                        // path is used, since both pickers enable compression. The result list is
                        // also kept in selectList. If the file does not exist, the avatar stays as
                        // it was.
                        File selectFile = new File(selectList.get(0).getCompressPath());
                        if (selectFile.exists()) {
                            GlideUtils.loadAvatarImg(this, selectFile, mIvUserAvatar);
                        }
                    }
                    break;
            }
        }
    }

}
