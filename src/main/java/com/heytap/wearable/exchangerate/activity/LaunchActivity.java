/*
 * Entry screen that decides where the app starts. initView first checks whether the shared
 * activity stack already has a top activity, and if so simply closes itself. Otherwise, when every
 * permission is granted it goes straight to openNextPage. When permissions are missing it requests
 * them with code 1, and onRequestPermissionsResult then continues to openNextPage or sends the
 * user to SettingTipActivity. openNextPage shows NetStatementActivity until the net_statement_key
 * preference is true, and MainActivity after that.
 */
package com.heytap.wearable.exchangerate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;

import util.Logger;
import util.PermissionHelper;
import util.SharedPrefsUtil;

import com.heytap.wearable.exchangerate2.R;

import common.AppContextHolder;

import app.ActivityConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 启动页面
 */
public class LaunchActivity extends BaseActivity {
    public View rootView;

    /**
     * 启动下一个页面
     */
    public static void openNextPage(Activity activity) {
        // On a null activity only a log line is written and no screen starts.
        if (activity == null) {
            Logger.debug("LaunchActivity", "activity is null");
            return;
        }

        Intent intent;

        SharedPreferences sharedPreferences = SharedPrefsUtil.getPreferences(activity);
        // The flag defaults to false, so with no stored value the network statement screen is
        // always opened first.
        boolean isNetStatement = sharedPreferences.getBoolean("net_statement_key", false);
        Logger.debug("LaunchActivity", "isNetStatement : " + isNetStatement);
        if (!isNetStatement) {
            intent = new Intent(activity, NetStatementActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task and
        // removes activities above it; finish() then drops this launcher from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public final void initView() {
        // 判断栈顶是否已有页面
        boolean isApplicationTop = false;
        if (!BaseActivity.ACTIVITY_STACK.isEmpty()) {
            // The stack is copied before its last element is read, and only whether that element
            // is non-null is used.
            ArrayList activities = new ArrayList<>();
            activities.addAll(BaseActivity.ACTIVITY_STACK);
            BaseActivity topActivity = (BaseActivity) activities.get(activities.size() - 1);
            activities.clear();
            isApplicationTop = topActivity != null;
        }
        Logger.debug("LaunchActivity", "isTopActivityVisible:" + isApplicationTop);
        if (isApplicationTop) {
            finish();
            return;
        }

        rootView = findViewById(R.id.root_view);

        final boolean isPermissionGranted = PermissionHelper.isPermissionGranted();
        Logger.debug("LaunchActivity", "isPermissionGranted : " + isPermissionGranted);
        if (!isPermissionGranted) {
            String[] permissions = PermissionHelper.getPermissions();
            // A missing or empty permission list returns here, leaving this screen shown with no
            // request made and no navigation.
            if (permissions == null || permissions.length <= 0) {
                return;
            }

            // A null or empty entry aborts with IllegalArgumentException before anything is
            // requested.
            for (String permission : permissions) {
                if (TextUtils.isEmpty(permission)) {
                    throw new IllegalArgumentException("Permission request for permissions "
                            + Arrays.toString(permissions) + " must not contain null or empty values");
                }
            }
            if (this instanceof ActivityConfig.ConfigListener) {
                ((ActivityConfig.ConfigListener) this).onConfigChanged();
            }
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            requestPermissions(permissions, 1);
        } else {
            // 权限已经全部允许，直接去主页面
            rootView.setBackgroundColor(getColor(R.color.transparent));
            openNextPage(this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("LaunchActivity", "onRequestPermissionsResult requestCode : " + requestCode);
        switch (requestCode) {
            case 1:
                boolean isPermissionGranted = false;
                // The result comes from asking PackageManager about each permission; grantResults
                // is not read. A null context or PackageManager counts as not granted. A null
                // permissions array with a PackageManager present counts as granted. Empty names
                // are skipped, and the first denied permission stops the loop.
                Context context = AppContextHolder.context;
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager == null) {
                        Logger.debug("PermissionUtil", "packageManager is null");
                    } else {
                        isPermissionGranted = true;
                        if (permissions != null) {
                            for (String permission : permissions) {
                                if (TextUtils.isEmpty(permission)) {
                                    continue;
                                }
                                boolean isGranted = packageManager.checkPermission(permission,
                                        context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                                Logger.debug("PermissionUtil", permission + " isGranted:" + isGranted);
                                if (!isGranted) {
                                    isPermissionGranted = false;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (isPermissionGranted) {
                    openNextPage(this);
                } else {
                    // Any denial opens SettingTipActivity with the same flags openNextPage uses,
                    // and this screen closes.
                    Intent intent = new Intent(this, SettingTipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
