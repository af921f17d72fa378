/*
 * Shows one switch for whether downloads may run without Wi-Fi, read from and written to shared
 * preferences under SP_DOWNLOAD_WIFI_NO. initView loads the stored value into the switch, and
 * setListener saves every later change, so the switch and the stored flag stay in step.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

public class PlayAndDownloadSettingActivity extends BaseActivity {

    @BindView(R.id.switch_is_no_wifi_download)
    Switch mSwitchIsNoWifiDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_and_download_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        setTitle("下载设置");
        // 2: boolean value type
        boolean isNoWifiDownload = (boolean) SPUtils.getSpValues(SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, 2);
        mSwitchIsNoWifiDownload.setChecked(isNoWifiDownload);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        mSwitchIsNoWifiDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written with the same value-type code 2 that is used when reading, so the stored
                // entry reads back as a boolean.
                SPUtils.setSPValues(2, SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, isChecked);
            }
        });
    }
}
