/*
 * Converter screen with two currency panels (name, translated name and amount), a number pad,
 * pull-to-refresh and a refresh button. onCreate reads the saved currency pair, falling back to
 * USD and CNY, starts the source at 100 and loads the rate and names through MainPresenter.
 * Results return through showRateResult and showRateName, which post work to MAIN_HANDLER.
 * targetSelected picks the input panel, so pad presses edit that panel and recalculate the other.
 * openCurrencyPicker starts a picker with request code 1, and onActivityResult applies the choice
 * and refreshes. dispatchTouchEvent drives the pull-to-refresh header itself.
 */
package com.heytap.wearable.exchangerate.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.TranslationRunnable;

import app.base.BaseMvpActivity;
import app.base.BasePresenter;

import app.exchange.ui.PullRefreshLayout;

import app.wearable.widgets.LoadingDialog;
import app.wearable.widgets.SingleToast;

import util.Logger;
import util.SharedPrefsUtil;

import contract.RateView;

import com.heytap.wearable.exchangerate.views.NumberView;
import com.heytap.wearable.exchangerate2.R;

import currency.choose.MainPresenter;
import currency.choose.SaveRunnable;

import exchangerate.ui.handlers.MainActivityClickListener;
import exchangerate.ui.handlers.UiUpdateTask;

import common.AppContextHolder;

import task.DelayedRunnable;

/**
 * 货币转换主页面
 */
public class MainActivity extends BaseMvpActivity implements RateView,
        PullRefreshLayout.PullRefreshCallback, NumberView.OnNumberItemClickListener {
    public static final int DEFAULT_INDEX; // 默认下标

    public NumberView numberView; // 数字键盘
    public PullRefreshLayout pullRefreshLayout; // 下拉刷新
    public View dstLayout; // 结果布局
    public TextView srcTranslationTv; // 货币要转换的货币翻译
    public TextView dstTranslationTv; // 结果货币翻译
    public TextView srcCurrencyTv; // 货币要转换的货币名称
    public TextView dstCurrencyTv; // 结果货币名称
    public TextView srcNumberTv; // 货币要转换的数值
    public TextView dstNumberTv; // 结果数值
    public String srcCurrency; // 货币要转换的历史保存名称
    public String dstCurrency;// 结果货币历史保存名称
    public View srcLayout; // 货币要转换的布局
    /**
     * The value 1 makes the source panel the input and computes the destination; any other value
     * reverses the direction in calculateRate, loadCurrency and onNumberInput.
     */
    public int targetSelected = 1; // 当前选中进行计算的货币是要转换的货币还是结果货币
    /** 为true时，下一次输入会替换当前显示的数值 */
    public boolean interruptInput = true;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public final void showRateName(final String srcName, final String dstName) {
        Logger.debug("MainActivity", "[showRateName]");
        if (TextUtils.isEmpty(srcName) || TextUtils.isEmpty(dstName)) {
            Logger.debug("MainActivity", "[showRateName] is empty");
            return;
        }
        // Empty names are dropped before posting, so the translation labels keep their previous
        // text.
        MAIN_HANDLER.post(new TranslationRunnable(this, srcName, dstName, 1));
    }

    @Override
    public final void showRateResult(final String dstResult) {
        Logger.debug("MainActivity", "[showRateResult] result : " + dstResult);
        // DEFAULT_INDEX + 2 evaluates to 2, the mode UiUpdateTask gets for a rate result.
        MAIN_HANDLER.post(new UiUpdateTask(this, dstResult, DEFAULT_INDEX + 2));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 下拉刷新的触摸处理
        PullRefreshLayout refreshLayout = pullRefreshLayout;
        Logger.debug("PullRefreshLayout", "onTouchEvent");
        // The header moves by changing its top padding: -headerHeight hides it completely, 0 shows
        // it in full, and positive padding means it is pulled past its full height.
        if (ev != null && refreshLayout.container != null && refreshLayout.headerView != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                double downY = (int) ev.getY();
                // Adds 1.5 times the current scroll to the touch Y; for example, scrollY 20 and a
                // touch at 100 give pullDistance 130.
                refreshLayout.pullDistance = (int) (refreshLayout.container.getScrollY() * 1.5 + downY);
            } else if (action == MotionEvent.ACTION_UP) {
                Logger.debug("PullRefreshLayout", "mHeaderState:" + refreshLayout.state);
                int headerState = refreshLayout.state;
                // Releasing in state 0 (pulled past full height) starts a refresh and moves to
                // state 2. Releasing in state 1 (partly pulled) moves to state 3 and hides the
                // header again. Releases in any other state change nothing.
                if (headerState == 0) {
                    refreshLayout.pendingRefresh = false;
                    refreshLayout.state = 2;
                    refreshLayout.updateHeader();
                    refreshLayout.startRefresh();
                } else if (headerState == 1) {
                    refreshLayout.state = 3;
                    int padding = refreshLayout.paddingOffset = refreshLayout.headerHeight * -1;
                    View headerView = refreshLayout.headerView;
                    if (headerView != null) {
                        headerView.setPadding(0, padding, 0, 0);
                    }
                    refreshLayout.updateHeader();
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                Logger.debug("PullRefreshLayout", "mLastHeaderPadding: " + refreshLayout.paddingOffset);
                // A drag moves the header only when the content is scrolled to the top or the
                // header is already partly visible, and never in state 2, the value set when a
                // refresh starts.
                if ((refreshLayout.container.getScrollY() == 0
                        || refreshLayout.paddingOffset > refreshLayout.headerHeight * -1)
                        && refreshLayout.state != 2) {
                    int offset = (int) (ev.getY() - refreshLayout.pullDistance);
                    if (offset > 0) {
                        // Half of the finger travel is applied. With headerHeight 60 and
                        // pullDistance 100, a move to y 240 gives offset 140 and padding -60 + 70
                        // = 10, so state becomes 0. A move to y 180 gives padding -20 and state 1.
                        int padding = refreshLayout.paddingOffset = refreshLayout.headerHeight * -1 + offset / 2;
                        View headerView = refreshLayout.headerView;
                        if (headerView != null) {
                            headerView.setPadding(0, padding, 0, 0);
                        }
                        if (refreshLayout.paddingOffset > 0) {
                            refreshLayout.state = 0;
                            // pendingRefresh limits updateHeader to the first move into state 0;
                            // the release that starts the refresh clears it again.
                            if (!refreshLayout.pendingRefresh) {
                                refreshLayout.pendingRefresh = true;
                                refreshLayout.updateHeader();
                            }
                        } else {
                            refreshLayout.state = 1;
                            refreshLayout.updateHeader();
                        }
                    }
                }
            }
        } else {
            Logger.debug("PullRefreshLayout", "params is null");
        }

        // The event is always passed on, so child views still receive touches while the header is
        // dragged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void initView() {
        LinearLayout rootView = findViewById(R.id.root_view);
        // The activity is passed as the PullRefreshCallback, and the layout object holds the touch
        // state that dispatchTouchEvent edits.
        pullRefreshLayout = new PullRefreshLayout(this, rootView, this);

        // 进行数字键盘的初始化
        numberView = findViewById(R.id.number_view);
        numberView.setNumberItemClickListener(this);
        srcLayout = findViewById(R.id.src_layout);
        srcCurrencyTv = findViewById(R.id.src_currency_tv);
        srcTranslationTv = findViewById(R.id.src_translation_tv); // 翻译
        srcNumberTv = findViewById(R.id.src_number_tv); // 要转换的数值
        dstLayout = findViewById(R.id.dst_layout);
        dstCurrencyTv = findViewById(R.id.dst_currency_tv);
        dstTranslationTv = findViewById(R.id.dst_translation_tv); // 翻译
        dstNumberTv = findViewById(R.id.dst_number_tv); // 结果数值

        // 进行要转换货币页面框的点击监听
        srcLayout.setOnClickListener(new MainActivityClickListener(this, DEFAULT_INDEX));
        // 进行结果货币页面框的点击监听
        dstLayout.setOnClickListener(new MainActivityClickListener(this, DEFAULT_INDEX + 1));
        // 点击要转换的数值的监听
        srcNumberTv.setOnClickListener(new MainActivityClickListener(this, DEFAULT_INDEX + 2));
        // 点击结果数值的监听
        dstNumberTv.setOnClickListener(new MainActivityClickListener(this, DEFAULT_INDEX + 3));

        String dialogMsg = AppContextHolder.getString(R.string.main_loading);
        // An existing dialog from the base class is reused with the new message; its message view
        // is updated only when it already exists.
        if (dialog == null) {
            dialog = new LoadingDialog(this, dialogMsg);
        } else {
            dialog.message = dialogMsg;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText(dialogMsg);
            }
        }

        // 进行刷新按钮的初始化
        String refreshBtnTxt = AppContextHolder.getString(R.string.common_refresh);
        MainActivityClickListener refreshListener = new MainActivityClickListener(this, DEFAULT_INDEX + 4);
        // Square screens use the text button and round screens the image button; both share one
        // listener created with index 4.
        if (!AppContextHolder.isRoundScreen()) {
            refreshShapeButton.setText(refreshBtnTxt);
            refreshShapeButton.setOnClickListener(refreshListener);
        } else {
            refreshImageButton.setOnClickListener(refreshListener);
        }
    }

    /**
     * 计算汇率
     */
    public final void calculateRate() {
        Logger.debug("MainActivity", "[calculateRate]");
        // The input panel gives the source currency and the amount. For example, with USD over
        // CNY, targetSelected 2 and 700 in the destination field, the presenter receives CNY, USD
        // and 700.
        if (targetSelected == 1) {
            ((MainPresenter) presenter).calculate(srcCurrency, dstCurrency, srcNumberTv.getText().toString());
        } else {
            ((MainPresenter) presenter).calculate(dstCurrency, srcCurrency, dstNumberTv.getText().toString());
        }
    }

    /**
     * 删除最后一个字符
     *
     * @param input String类型，数字的输入
     * @return String类型，返回删除最后一个字符后的数值
     */
    public final String removeLastChar(String input) {
        // Null, empty and single-character input all give "0", so the display never becomes empty;
        // "123" becomes "12" and "5" becomes "0".
        if (TextUtils.isEmpty(input)) {
            return "0";
        }
        if (input.length() > 1) { // 如果字符长度不小于2，返回除去最后一位的剩余字符串
            return input.substring(0, input.length() - 1);
        }
        return "0";
    }

    /**
     * 是否字符长度超标，最多15个字符
     */
    public final boolean isExceedLength(final TextView textView) {
        String text = textView.getText().toString();
        // The decimal point is not counted, so 14 digits with a point still pass, while 15 digits
        // reach the limit with or without a point.
        int length = text.contains(".") ? text.length() - 1 : text.length();
        return length >= 15;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("MainActivity", "result:" + resultCode + ", and requestCode:" + requestCode);

        // 判断选中的对象是否为空
        if (data == null) {
            Logger.debug("MainActivity", "data is null");
            return;
        }

        // 计算汇率
        boolean needRequest = resultCode == RESULT_OK && requestCode == 1;
        if (needRequest) {
            String fromTag = data.getStringExtra("intent_param_from_key");
            String currencyName = data.getStringExtra("intent_param_selected_key");
            Logger.debug("MainActivity", "fromTag:" + fromTag
                    + ", and currencyName:" + currencyName);

            // The returned tag decides which side changes. An unknown tag changes neither side,
            // but the labels are still rewritten and the names reloaded below.
            if (TextUtils.equals(fromTag, "dst_key")) {
                dstCurrency = currencyName;
            } else if (TextUtils.equals(fromTag, "src_key")) {
                srcCurrency = currencyName;
            }

            srcCurrencyTv.setText(srcCurrency);
            dstCurrencyTv.setText(dstCurrency);

            Logger.debug("MainActivity", "mCurrencyNameSrc:" + srcCurrency +
                    ", and mCurrencyNameDst:" + dstCurrency);

            // When both sides now match, no rate is needed and the input panel's amount is copied
            // across. Otherwise an automatic refresh starts by putting the header into state 2,
            // exactly as a release would.
            if (TextUtils.equals(srcCurrency, dstCurrency)) {
                if (targetSelected == 1) {
                    dstNumberTv.setText(srcNumberTv.getText().toString());
                } else {
                    srcNumberTv.setText(dstNumberTv.getText().toString());
                }
            } else {
                // 自动刷新
                PullRefreshLayout refreshLayout = pullRefreshLayout;
                Logger.debug("PullRefreshLayout", "onAutoRefresh");
                refreshLayout.state = 2;
                refreshLayout.updateHeader();
                refreshLayout.startRefresh();
            }
            ((MainPresenter) presenter).loadRateName(srcCurrency, dstCurrency);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content and error views start hidden while the loading dialog is shown.
        container.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        if (dialog != null) {
            dialog.show();
        }

        // The preference keys are the same strings as the picker tags; missing or empty values
        // fall back to USD and CNY.
        srcCurrency = SharedPrefsUtil.getString(this, "src_key");
        dstCurrency = SharedPrefsUtil.getString(this, "dst_key");
        if (TextUtils.isEmpty(srcCurrency)) {
            srcCurrency = "USD";
        }
        if (TextUtils.isEmpty(dstCurrency)) {
            dstCurrency = "CNY";
        }

        // These views are assigned in initView, so initView must have run inside super.onCreate
        // for these calls to work.
        srcCurrencyTv.setText(srcCurrency);
        dstCurrencyTv.setText(dstCurrency);
        srcNumberTv.setText("100");
        srcNumberTv.setTextColor(getColor(R.color.color_FF38D7D5));

        // With matching currencies no rate is fetched, so the destination simply mirrors the
        // starting 100.
        if (TextUtils.equals(srcCurrency, dstCurrency)) {
            dstNumberTv.setText("100");
        }
        loadCurrency();
        ((MainPresenter) presenter).loadRateName(srcCurrency, dstCurrency);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.debug("MainActivity", "onDestroy");
        // The save runs on a background thread after the activity is destroyed, using the
        // presenter instance this activity held.
        AsyncTask.execute(new SaveRunnable((MainPresenter) presenter, 0));
    }

    /**
     * 加载货币值
     */
    public final void loadCurrency() {
        // Matching currencies skip the rate request: the content is shown at once and a
        // DelayedRunnable with mode 1 is posted after 1000 ms.
        if (TextUtils.equals(srcCurrency, dstCurrency)) {
            showContentView();
            MAIN_HANDLER.postDelayed(new DelayedRunnable(this, 1), 1000L);
            return;
        }

        Logger.debug("MainActivity", "loadCurrency mTargetSelected:" + targetSelected);
        // The input panel supplies the source currency and the amount, matching calculateRate.
        if (targetSelected == 1) {
            Logger.debug("MainActivity", "loadCurrency mSrcNumberText:"
                    + srcNumberTv.getText().toString());
            ((MainPresenter) presenter).loadRate(srcCurrency, dstCurrency,
                    srcNumberTv.getText().toString());
        } else {
            Logger.debug("MainActivity", "loadCurrency mDstNumberText:"
                    + dstNumberTv.getText().toString());
            ((MainPresenter) presenter).loadRate(dstCurrency, srcCurrency,
                    dstNumberTv.getText().toString());
        }
    }

    public final void onNumberInput(String number) {
        Logger.debug("MainActivity", "number:" + number
                + ", and mIsInterruptInput:" + interruptInput);

        // With matching currencies both panels get the same key and no rate is calculated. Only
        // the source length is checked. Both appends see the same interruptInput value, since it
        // is cleared only afterwards, so the first press replaces both values.
        if (TextUtils.equals(srcCurrency, dstCurrency)) {
            if (isExceedLength(srcNumberTv)) {
                SingleToast.showMessage(this,
                        AppContextHolder.getString(R.string.main_exceed_length_toast));
                return;
            }

            appendNumber(srcNumberTv, number);
            appendNumber(dstNumberTv, number);
            interruptInput = false;
            refreshClearButton();
            return;
        }

        // Otherwise only the input panel is edited, and the other side is recalculated after every
        // key.
        if (targetSelected == 1) {
            appendNumber(srcNumberTv, number);
        } else {
            appendNumber(dstNumberTv, number);
        }
        calculateRate();
        interruptInput = false;
    }

    /**
     * 刷新清除按钮的显示
     */
    public final void refreshClearButton() {
        String srcNumber = srcNumberTv.getText().toString();
        String dstNumber = dstNumberTv.getText().toString();
        Logger.debug("MainActivity", "[setCTextChange] srcNumber:" + srcNumber +
                ",and dstNumber:" + dstNumber);

        // "AC" shows only when both panels read exactly "0"; "0." still gives "C".
        if (TextUtils.equals(srcNumber, "0") && TextUtils.equals(dstNumber, "0")) {
            numberView.setCText("AC");
        } else {
            numberView.setCText("C");
        }
    }

    /**
     * 根据文字长度调整字体大小
     */
    public final void adjustTextSize(final TextView tv) {
        int length = tv.getText().toString().length();
        Logger.debug("MainActivity", "length:" + length);

        // The limits depend on screen shape. On a square screen, up to 7 characters use 24, 8 to
        // 10 use 17, and 11 or more use 13. On a round screen the cut points are 5 and 9, so
        // "123456789" gets 13 there but 17 on a square screen. Unlike isExceedLength, this count
        // includes the point.
        int minLength = AppContextHolder.isRoundScreen() ? 5 : 7;
        int maxLength = AppContextHolder.isRoundScreen() ? 9 : 11;

        if (length <= minLength) {
            tv.setTextSize(24f);
        } else if (length > minLength && length < maxLength) {
            tv.setTextSize(17f);
        } else {
            tv.setTextSize(13f);
        }
    }

    /**
     * 添加数字
     */
    public final void appendNumber(final TextView textView, final String number) {
        // 判断是否被外部修改了, 0有特出逻辑处理
        if (!interruptInput) {
            // 判断是否字符长度超标，最多15个字符
            if (isExceedLength(textView)) {
                SingleToast.showMessage(this,
                    AppContextHolder.getString(R.string.main_exceed_length_toast));
                return;
            }

            // A lone "0" is replaced rather than extended: "0" then "5" gives "5", "0" then "0"
            // stays "0", and "0" then "." gives "0.". A second point is ignored, and the text size
            // is adjusted only on the ordinary append path.
            String numberText = textView.getText().toString();
            Logger.debug("MainActivity", "numberText:" + numberText);
            // 判断当前显示数字是否为0
            if (TextUtils.equals(numberText, "0")) {
                Logger.debug("MainActivity", "numberText is zero");
                if (TextUtils.equals(number, "0")) {
                    Logger.debug("MainActivity", "number, is zero return");
                    return;
                }
                if (TextUtils.equals(number, ".")) {
                    Logger.debug("MainActivity", "number, is . return");
                    textView.setText("0" + number);
                    return;
                }
                textView.setText(number);
            } else {
                if (TextUtils.equals(number, ".")
                        && numberText.contains(".")) {
                    Logger.debug("MainActivity", "number is . and numberText contains . return");
                    return;
                }
                textView.append(number);
                adjustTextSize(textView);
            }
        } else {
            // 输入点时在前面补一个0
            String inputText = TextUtils.equals(number, ".") ? "0" + number : number;
            // Replace path: "." becomes "0." and a digit replaces the old value; no length check
            // or size change happens here.
            textView.setText(inputText);
        }
    }

    /**
     * 打开货币选择页面
     */
    public final void openCurrencyPicker(final String fromTag, final String selectedCurrency) {
        long currentTime = System.currentTimeMillis();
        // One shared timestamp debounces opening the picker, and it is updated even when a click
        // is ignored. With taps at 800 and 1900 ms after an accepted tap at 0 ms, the 800 ms tap
        // is dropped and the 1900 ms tap, 1100 ms after it, opens the picker.
        boolean isFastClick = (currentTime - AppContextHolder.sLastClickTime) < 1000L;
        AppContextHolder.sLastClickTime = currentTime;
        if (isFastClick) {
            return;
        }

        Intent intent;
        // The round or square picker is chosen by screen shape; both pickers read these two extras
        // in onCreate.
        if (AppContextHolder.isRoundScreen()) {
            intent = new Intent(this, ChooseCurrencyRoundActivity.class);
        } else {
            intent = new Intent(this, ChooseCurrencyActivity.class);
        }

        intent.putExtra("intent_param_from_key", fromTag);
        intent.putExtra("intent_param_selected_key", selectedCurrency);
        // Request code 1 routes the answer to onActivityResult.
        startActivityForResult(intent, 1);
    }
}
