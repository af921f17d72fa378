/*
 * Runs the user's profile screen, which shows the nickname and organization label, a horizontal
 * strip of recently watched videos fetched from the server, and a set of buttons that open other
 * screens or web pages. onCreateView inflates the layout and binds the view fields and click
 * handler through ButterKnife. The base-class hooks initView, setListener and setData then build
 * the history adapter, wire the scroll fade, and load profile text and history. setData runs again
 * each time the fragment is shown after being hidden. A picked or taken photo comes back through
 * onActivityResult and is shown in the avatar view.
 */
package com.torvazo.cloudtostudy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.BusModel.BusChangeUserInfo;
import com.torvazo.cloudtostudy.model.yzxmodel.VideoRecordListModel;
import com.torvazo.cloudtostudy.popwindow.PicSelectPopWindow;
import com.torvazo.cloudtostudy.ui.activity.mine.EditUserInfoActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCourseDownloadListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCourseListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.SettingActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.StudyRecordListActivity;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.base.adapter.CommRecyclerViewAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolderZhy;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.utils.DateBindUtils;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.widgets.CircleImageView;
import com.torvazo.cloudtostudy.widgets.MyScrollView;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/***
 *  我的
 */

public class MeFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_scroll)
    MyScrollView mLayoutScroll;
    @BindView(R.id.iv_user_avatar)
    CircleImageView mIvUserAvatar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_user_course_time_residue)
    TextView mTvUserCourseTimeResidue;
    @BindView(R.id.tv_user_course_name)
    TextView mTvUserCourseName;
    @BindView(R.id.tv_user_validity_date)
    TextView mTvUserValidityDate;
    @BindView(R.id.layout_top_title)
    RelativeLayout mLayoutTopTitle;
    /**
     * Switches between the history list and an empty placeholder. getVideoRecordList drives its
     * state, and its empty view doubles as a retry button.
     */
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Fills the @BindView fields and attaches onViewClicked to every id listed in @OnClick, so
        // the view must be bound before any field is read.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        //历史记录
        mAdapterHistory = new CommRecyclerViewAdapter<VideoRecordListModel.DataBean.ContentBean>(mBaseActivity, R.layout.item_r_me_history_video, null) {
            @Override
            protected void convert(final ViewHolderZhy holder, final VideoRecordListModel.DataBean.ContentBean item, final int position) {
                holder.setText(R.id.item_tv_title, item.getChapterName());
                // Loads the cover's path as a rounded thumbnail, while the click handler below
                // passes the cover's real path instead.
                GlideUtils.loadRoundImg(MeFragment.this, item.getCover().getPath(), holder.getView(R.id.item_iv_icon));
                holder.setOnClickListener(R.id.item_iv_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row through getItem(position) when the click happens rather
                        // than using the captured item. Both IDs become strings by concatenation
                        // with an empty string, and the last watched time is passed along with the
                        // literal true.
                        CourseDetailActivity.startCourseActivity("" + getItem(position).getProductChapterId(), mBaseActivity, "" +
                                getItem(position).getProductId(), getItem(position).getChapterName(), getItem(position).getCover().getRealPath(), true,getItem(position).getWatchedTime());
                    }
                });
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity);
        // A horizontal layout makes the history a sideways-scrolling strip instead of a vertical
        // list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapterHistory);


        mRefreshContentViewGroup.setEmptyHint("暂无学习历史，赶快去学习吧~");
        // Tapping the empty placeholder switches back to the content state and fetches the history
        // again, which serves as a retry after an empty or failed load.
        mRefreshContentViewGroup.setEmptyViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
                getVideoRecordList();
            }
        });
    }


    @Override
    protected void setListener() {
        super.setListener();
        mLayoutScroll.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The title bar fades in as the page scrolls, with alpha equal to y/100. For
                // example, y = 0 gives a transparent bar, y = 40 gives 0.4, and y = 100 gives
                // fully opaque.
                mLayoutTopTitle.setAlpha(y / 100f);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // The whole user-info lookup is chained getters, so any missing link throws here. The
        // catch keeps that from skipping the history fetch below.
        try {
            Log.e("heh", DateBindUtils.getString(MyApplication.getUserInfo().getData().getLoginUser().getDisplayName()));
            Log.e("heh", MyApplication.getUserInfo().getData().getLoginUser().getOrganizationName());
            // DateBindUtils.getString receives the display name together with a fallback text for
            // the label.
            mTvUserNickname.setText(DateBindUtils.getString(MyApplication.getUserInfo().getData().getLoginUser().getDisplayName(),
                    "暂无"));
            // The course-name label shows the organization name supplied by ApiYzxInterface.
            mTvUserCourseName.setText(ApiYzxInterface.getOrginName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the history is requested every time setData runs, even when
        // filling the profile labels failed.
        getVideoRecordList();
    }

    /**
     * 修改用户信息
     *
     * @param busChangeUserInfo
     */
    @Subscribe
    public void refreshUserInfo(BusChangeUserInfo busChangeUserInfo) {
        // Runs when EventBus delivers a BusChangeUserInfo event. Only the nickname is re-read from
        // the stored user info, and no server request is made.
        mTvUserNickname.setText(DateBindUtils.getString(MyApplication.getUserInfo().getData().getLoginUser().getDisplayName(),
                "暂无"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass call. From then on the bound view fields are null and the
        // bound click listeners are removed.
        unbinder.unbind();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reloads the profile labels and
        // refetches the history, so edits made on other screens appear without recreating the
        // view.
        if (!hidden) {
            setData();
        }
    }

    @OnClick({R.id.btn_layout_user_info, R.id.btn_layout_study_record,
            R.id.btn_layout_mine_collection, R.id.btn_layout_test_record,
            R.id.btn_layout_mine_course, R.id.btn_layout_mine_download,
            R.id.btn_layout_setting,R.id.iv_user_avatar,
            R.id.btn_layout_mine_order, R.id.btn_layout_study_history, R.id.btn_layout_mine_teacher})
    public void onViewClicked(View view) {
        // When util.check returns true for this view id, the click is dropped before any
        // navigation happens.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_layout_user_info:
                mBaseActivity.showActivity(EditUserInfoActivity.class);
                break;
            case R.id.iv_user_avatar:
                break;
            case R.id.btn_layout_study_record:
                // Opens a web page whose URL carries the current token as a "token" query
                // parameter, with "vue" passed as the second argument.
                mBaseActivity.showWebActivity(ApiUrl.VUE_QUESTION_RECORD + "?token=" + ApiYzxInterface.getToken(), "vue");
                break;
            case R.id.btn_layout_mine_collection:
                break;
            case R.id.btn_layout_test_record:
                break;
            case R.id.btn_layout_mine_course:
                mBaseActivity.showActivity(MyCourseListActivity.class);
                break;
            case R.id.btn_layout_mine_download:
                mBaseActivity.showActivity(MyCourseDownloadListActivity.class);
                break;
            case R.id.btn_layout_setting:
                mBaseActivity.showActivity(SettingActivity.class);
                break;
            case R.id.btn_layout_mine_order:
                // Follows the same token-in-query pattern as the study-record button, but uses the
                // VUE_SHOUCANG address.
                mBaseActivity.showWebActivity(ApiUrl.VUE_SHOUCANG + "?token=" + ApiYzxInterface.getToken(), "vue");
                break;
            case R.id.btn_layout_study_history:
                mBaseActivity.showActivity(StudyRecordListActivity.class);
                break;
            case R.id.btn_layout_mine_teacher:
                break;

        }
    }


    /**
     * Created in initView and refilled by every successful history response. Passing null to
     * updateData clears it.
     */
    private CommRecyclerViewAdapter<VideoRecordListModel.DataBean.ContentBean> mAdapterHistory;

    /**
     * 获取学习历史
     */
    private void getVideoRecordList() {
        // Sends this fragment and the string "1" to videoRecordList. The callback below updates
        // the list and the placeholder state on the result.
        ApiYzxInterface.videoRecordList(this, "1", new MyOkHttpCallBack<VideoRecordListModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(VideoRecordListModel model, int id) {

                try {
                    // Switches to the content state first and only then to the empty state when
                    // nothing came back. This way a non-empty reply after an earlier empty one
                    // brings the list back.
                    mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
                    // A null list and a zero-size list are both treated as "no history".
                    // updateData(null) also clears rows left over from an earlier fetch.
                    if (model.getData().getContent() == null || model.getData().getContent().size() == 0) {
                        //当数据为空
                        mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
                        mAdapterHistory.updateData(null);
                    } else {
                        mAdapterHistory.updateData(model.getData().getContent());
                    }
                } catch (Exception e) {
                    // Also covers a reply whose getData() is null, which throws on the check
                    // above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished(int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                try {
                    // A failed request shows the empty placeholder, whose click listener from
                    // initView retries the fetch.
                    mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });


    }


    //-----------------------------------------------------------------------------
    //头像相关

    private void showChangeUserAvatar(View view) {
        // Shows the photo-source popup at the bottom of the window, raised 50 px. Its take-photo
        // and album choices start the camera and gallery pickers below.
        PicSelectPopWindow picSelectPopWindow = new PicSelectPopWindow(mBaseActivity);
        picSelectPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 50);
        picSelectPopWindow.setOnImgTypeSelectorClick(new PicSelectPopWindow.OnImgTypeSelectorClick() {
            @Override
            public void takePhoto() {
                //每次重新拍摄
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
     * Holds the last result list from the picker. Only its first entry is used.
     */
    private List<LocalMedia> selectList;

    /**
     * 打开相册
     */
    private void openXiangce() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 打开拍照
     */
    private void openCamera() {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The gallery picker and the camera picker both request CHOOSE_REQUEST, so this
                // one branch handles either source.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    //获取压缩的地址
                    if (selectList != null && !selectList.isEmpty()) {
                        //获取第一个图片
                        File file = new File(selectList.get(0).getCompressPath());
                        // Uses the compressed path of the first picked image and only displays it
                        // in mIvUserAvatar. If no file exists at that path, nothing happens.
                        if (file.exists()) {
                            GlideUtils.loadAvatarImg(MeFragment.this, file,
                                    mIvUserAvatar);
                        }
                    }
                    break;
            }
        }
    }
}
