/*
 * Shows a settings tip screen only while PermissionHelper reports the permission as missing. Each
 * onResume rechecks the permission, then either reveals the root view or hands off to
 * LaunchActivity.openNextPage, and onPause hides the view again. Both buttons share
 * SettingTipClickListener and differ only by the state value they pass.
 */
package com.heytap.wearable.exchangerate.activity;

import android.view.View;

import util.Logger;
import util.PermissionHelper;

import app.base.BaseActivity;
import exchangerate.ui.handlers.SettingTipClickListener;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.widget.HeyButton;

public class SettingTipActivity extends BaseActivity {
    public static final int STATE_IDLE = 0;

    public View rootView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_tip;
    }

    @Override
    public final void initView() {
        rootView = findViewById(R.id.root_view);

        HeyButton exitBtn = findViewById(R.id.exit_btn);
        HeyButton settingBtn = findViewById(R.id.setting_btn);

        exitBtn.setOnClickListener(new SettingTipClickListener(this, STATE_IDLE));
        // The settings button gets state 1 (STATE_IDLE + 1), so the shared listener can tell it
        // apart from the exit button's 0.
        settingBtn.setOnClickListener(new SettingTipClickListener(this, STATE_IDLE+1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean isPermissionGranted = PermissionHelper.isPermissionGranted();
        Logger.log("SettingTipActivity", "isPermissionGranted : " + isPermissionGranted);
        // 未授权 展示当前页面
        if (!isPermissionGranted) {
            // The view is shown only here, after the check, so a user who already granted the
            // permission never sees the tip flash before navigation.
            rootView.setVisibility(View.VISIBLE);
        } else {
            // 已授权 交由 LaunchActivity 跳转
            LaunchActivity.openNextPage(SettingTipActivity.this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hiding on pause makes the next onResume decide visibility again from the current
        // permission state.
        rootView.setVisibility(View.GONE);
    }
}
