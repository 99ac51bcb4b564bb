/*
 * Network statement screen: its cancel and OK buttons each get a NetStatementClickListener, told
 * apart by flag 0 for cancel and 1 for OK.
 */
package com.heytap.wearable.exchangerate.activity;

import com.heytap.wearable.exchangerate2.R;

import app.base.BaseActivity;

import exchangerate.ui.handlers.NetStatementClickListener;

/**
 * 网络声明界面
 */
public class NetStatementActivity extends BaseActivity {
    public static final int DEFAULT_FLAG; // 默认值

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_net_statement;
    }

    @Override
    public final void initView() {
        findViewById(R.id.cancel_btn).setOnClickListener(new NetStatementClickListener(this, DEFAULT_FLAG));
        findViewById(R.id.ok_btn).setOnClickListener(new NetStatementClickListener(this, DEFAULT_FLAG + 1));
    }
}
