/*
 * Settings screen: shows the cache size and the app version code, opens the privacy and
 * service-agreement pages, and routes the other rows through onViewClicked to version checking,
 * profile editing, download settings, cache clearing and logout. Cache clearing and logout both go
 * through a TitleSingleDialog and act only when its confirm button is pressed.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.dialog.TitleSingleDialog;
import com.torvazo.cloudtostudy.ui.activity.welcome.LoginActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.XieYiWebActivity;
import com.torvazo.cloudtostudy.ui.activity.xieyi.SecretPersonActivity;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.utils.DataCleanManager;
import com.torvazo.cloudtostudy.utils.SDPackageUtil;
import com.torvazo.cloudtostudy.utils.update.AppUpgradeHelper;

public class SettingActivity extends BaseActivity {
	@BindView(R.id.tv_cache)
	TextView mTvCache;
	@BindView(R.id.tv_app_version)
	TextView mTvAppVersion;
	@BindView(R.id.btn_layout_fuwu)
	RelativeLayout fuwu;
	@BindView(R.id.btn_layout_yinsi)
	RelativeLayout yinsi;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
	}

	@Override
	protected void setData() {

	}

	@Override
	protected void initView(View view) {
		setTitle("设置");
		// If measuring the cache fails, the stack trace is printed and the label keeps its layout
		// text; the version label below is still set.
		try {
			String cache = DataCleanManager.getTotalCacheSize(this);
			mTvCache.setText("清理本地缓存(" + cache + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTvAppVersion.setText("版本更新" + "(版本号：" + SDPackageUtil.getVersionCode() + ")");
	}

	@Override
	protected void setListener() {
		// The privacy and service-agreement rows are handled here, not in onViewClicked.
		yinsi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,SecretPersonActivity.class);
				startActivity(intent);
			}
		});

		fuwu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,XieYiWebActivity.class);
				startActivity(intent);
			}
		});
	}

	@OnClick({R.id.btn_layout_version_update, R.id.btn_layout_user_info, R.id.btn_layout_play_and_download_setting, R
			.id.btn_layout_clear_cache, R.id.btn_quit,R.id.btn_layout_yinsi})
	public void onViewClicked(View view) {
		// btn_layout_yinsi is in the annotation's id list but has no case, so a click that reaches
		// this method does nothing for it.
		switch (view.getId()) {
			case R.id.btn_layout_version_update:
				// 1: manual check
				new AppUpgradeHelper(SettingActivity.this).check(1);

				break;
			case R.id.btn_layout_user_info:
				showActivity(EditUserInfoActivity.class);
				break;
			case R.id.btn_layout_play_and_download_setting:
				showActivity(PlayAndDownloadSettingActivity.class);
				break;
			case R.id.btn_layout_clear_cache:
				clearCache();
				break;
			case R.id.btn_quit:
				quitLogin();
				break;
		}
	}

	/**
	 * 清理缓存
	 */
	private void clearCache() {
		// After clearing, the label is set to a fixed zero size instead of measuring the cache
		// again.
		new TitleSingleDialog(this).setTitle("提示").setContent("确定要删除缓存吗？").setConfirmDoubleClick(new NoDoubleClick() {
			@Override
			protected void onNoDoubleClick(View v) {
				DataCleanManager.clearAllCache(SettingActivity.this);
				mTvCache.setText("清理本地缓存(0.00KB)");
			}
		}).show();
	}

	/**
	 * 退出登录
	 */
	private void quitLogin() {
		// Confirming only calls showActivity with LoginActivity; this method does nothing else.
		new TitleSingleDialog(this).setTitle("提示").setContent("确认退出？").setConfirmDoubleClick(new NoDoubleClick() {
			@Override
			protected void onNoDoubleClick(View v) {
				showActivity(LoginActivity.class);
			}
		}).show();
	}


}
