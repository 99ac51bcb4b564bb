/*
 * Round-screen version of the currency picker. It loads the full list for the current selection
 * through ChoosePresenter and shows it in a bottom-aligned RecyclerView with no search box.
 * Presenter results come back through showCurrencyList or showSearchResult, which post a
 * RoundListUpdateTask to MAIN_HANDLER. After starting the load, onCreate also gives the adapter
 * the selected currency and the presenter.
 */
package com.heytap.wearable.exchangerate.activity;

import android.content.Intent;
import android.os.Bundle;

import util.Logger;

import contract.CurrencyListView;

import app.base.BaseMvpActivity;
import app.base.BasePresenter;

import app.exchange.ui.ChooseRoundAdapter;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.recycler.widget.RecyclerView;
import com.heytap.wearable.support.recycler.widget.LinearLayoutManager;

import currency.choose.ChoosePresenter;

import exchangerate.ui.handlers.RoundListUpdateTask;

import java.util.List;

import view.compat.ViewSupport;

/**
 * 圆形货币列表页面
 */
public class ChooseCurrencyRoundActivity extends BaseMvpActivity implements
        CurrencyListView, ChooseRoundAdapter.ChooseRoundCallback {
    public static final int DEFAULT_INDEX; // 默认下标
    public ChooseRoundAdapter mCurrencyAdapter; // 适配器
    public String mFromTag; // 标识
    public String mSelectedCurrency; // 选中的货币名称
    public RecyclerView mRecyclerView; // 列表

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
        Logger.debug("ChooseCurrencyRoundActivity", "[showSearchResult]");
        // Here search results pass 0 and the full list passes 1, the reverse of the values the
        // square-screen picker uses.
        MAIN_HANDLER.post(new RoundListUpdateTask(this, currencyList, DEFAULT_INDEX));
    }

    @Override
    public final void showCurrencyList(final List<CurrencyEntity> currencyList) {
        Logger.debug("ChooseCurrencyRoundActivity", "[showCurrencyList]");
        MAIN_HANDLER.post(new RoundListUpdateTask(this, currencyList, 1));
    }

    @Override
    public final void initView() {
        // 进行列表的初始化
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        mCurrencyAdapter = new ChooseRoundAdapter(this, this);
        // Turns nested scrolling on and touch splitting off, so a multi-finger touch is not
        // divided between different list items.
        ViewSupport.setNestedScrollingEnabled(mRecyclerView, true);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // 设置置底效果
        mRecyclerView.setBottomAlignEnable(true);
        mRecyclerView.setAdapter(mCurrencyAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从上界面获取数据
        Intent intent = getIntent();
        mFromTag = intent.getStringExtra("intent_param_from_key");
        mSelectedCurrency = intent.getStringExtra("intent_param_selected_key");
        Logger.debug("ChooseCurrencyRoundActivity", "mFromTag:" + mFromTag +
                ", and mCurrencyName:" + mSelectedCurrency);

        // 加载数据
        ((ChoosePresenter) presenter).loadCurrencyList(mSelectedCurrency);
        // mCurrencyAdapter is created in initView, so initView must already have run, or this line
        // throws a NullPointerException.
        mCurrencyAdapter.searchText = mSelectedCurrency;
        // searchText receives the preselected currency rather than typed text, because this screen
        // has no search box.
        mCurrencyAdapter.presenter = (ChoosePresenter) presenter;
    }
}
