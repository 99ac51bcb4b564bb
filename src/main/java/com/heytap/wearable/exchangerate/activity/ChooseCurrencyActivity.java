/*
 * Lists currencies for the square-screen picker and filters them as the user types. onCreate reads
 * the caller's tag and current currency from the intent and asks ChoosePresenter for the full
 * list. After that, each edit of the search box either reloads that list, when the text is empty,
 * or runs a search. The presenter answers through showCurrencyList or showSearchResult. Both post
 * a UiUpdateTask to MAIN_HANDLER instead of changing the RecyclerView directly.
 */
package com.heytap.wearable.exchangerate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import util.Logger;

import contract.CurrencyListView;

import app.base.BaseMvpActivity;
import app.base.BasePresenter;

import app.exchange.ui.ChooseAdapter;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.recycler.widget.RecyclerView;
import com.heytap.wearable.support.recycler.widget.LinearLayoutManager;
import com.heytap.wearable.support.widget.HeyBackTitleBar;

import currency.choose.ChoosePresenter;

import exchangerate.ui.handlers.ActivityFinishClickListener;
import exchangerate.ui.handlers.UiUpdateTask;

import common.AppContextHolder;

import util.DeviceUtils;

import java.util.List;

/**
 * 货币列表页面
 */
public class ChooseCurrencyActivity extends BaseMvpActivity implements CurrencyListView, ChooseAdapter.ChooseCallback {
    public static final int DEFAULT_INDEX; // 默认下标
    public ChooseAdapter mCurrencyAdapter; // 适配器
    /**
     * Read from intent_param_from_key; it stays null when the caller did not set that extra.
     */
    public String mFromTag; // 标识
    /**
     * Used as the argument both for the first load and whenever the search box is cleared, so
     * clearing the search repeats the first request.
     */
    public String mSelectedCurrency; // 选中的货币名称
    public RecyclerView mRecyclerView; // 列表
    /**
     * Looked up on every screen shape, unlike the title bar, which is only looked up off round
     * screens.
     */
    public View mNoSearchView; // 搜索无结果

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ChoosePresenter();
    }

    @Override
    public final void showSearchResult(final List<CurrencyEntity> currencyList) {
        Logger.debug("ChooseCurrencyActivity", "[showSearchResult]");
        // The trailing 1 is the only difference from showCurrencyList, which posts the same task
        // type with 0.
        MAIN_HANDLER.post(new UiUpdateTask(this, currencyList, 1));
    }

    @Override
    public final void showCurrencyList(final List<CurrencyEntity> currencyList) {
        Logger.debug("ChooseCurrencyActivity", "[showCurrencyList]");
        MAIN_HANDLER.post(new UiUpdateTask(this, currencyList, 0));
    }

    @Override
    public final void initView() {
        // 增加返回键
        if (!AppContextHolder.isRoundScreen()) {
            HeyBackTitleBar titleBar = findViewById(R.id.back_titlebar);
            // Created before the check below, so where back is disabled the listener is built but
            // never attached.
            ActivityFinishClickListener finishListener = new ActivityFinishClickListener(this, DEFAULT_INDEX);
            // Round screens skip this block. The finish listener is bound to the bar's left area
            // only when back is allowed on this device and the bar is clickable.
            if (!DeviceUtils.isBackDisabled(titleBar.getContext()) && titleBar.isClickable()) {
                titleBar.leftArea.setOnClickListener(finishListener);
            }
        }
        mNoSearchView = findViewById(R.id.no_search_View);

        // 获取搜索输入框实例
        EditText searchEditText = findViewById(R.id.search_et);
        // 进行搜索文字改变的回调
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug("ChooseCurrencyActivity", "afterTextChanged s:" + s.toString());
                String searchName = s.toString();
                // Clearing the text, including deleting its last character, reloads the full list
                // with the original selection instead of searching for an empty string.
                if (TextUtils.isEmpty(searchName)) {
                    ((ChoosePresenter) presenter).loadCurrencyList(mSelectedCurrency);
                } else {
                    ((ChoosePresenter) presenter).searchCurrency(searchName);
                }
            }
        });

        // 进行列表的初始化
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        // The activity itself is passed to the adapter as its ChooseCallback.
        mCurrencyAdapter = new ChooseAdapter(this);
        mRecyclerView.setAdapter(mCurrencyAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // presenter is used right after super.onCreate, so the base class must have created it by
        // then.
        super.onCreate(savedInstanceState);

        // 从上界面获取数据
        Intent intent = getIntent();
        // Both extras may be null if the caller omitted them; they are only logged and forwarded
        // here, never checked.
        mFromTag = intent.getStringExtra("intent_param_from_key");
        mSelectedCurrency = intent.getStringExtra("intent_param_selected_key");
        Logger.debug("ChooseCurrencyActivity", "mFromTag:" + mFromTag +
                ", and mCurrencyName:" + mSelectedCurrency);

        // 加载数据
        ((ChoosePresenter) presenter).loadCurrencyList(mSelectedCurrency);
    }
}
