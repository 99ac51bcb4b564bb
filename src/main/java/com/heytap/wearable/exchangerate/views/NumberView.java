/*
 * Builds a numeric keypad by inflating a layout into this LinearLayout and wiring every key. A
 * shared touch listener gives each key a brief shrink-and-restore press effect. Click listeners
 * from the app's UI package handle input: digits and the point each carry their own key value,
 * while delete and clear share one listener type told apart by 0 or 1. The view keeps only the C
 * key's text view and an optional callback, and it passes itself to every listener.
 */
package com.heytap.wearable.exchangerate.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.wearable.exchangerate2.R;

import app.exchange.ui.NumberDeleteClearListener;
import app.exchange.ui.NumberKeyListener;

import util.Logger;

/**
 * Number View
 */
public class NumberView extends LinearLayout implements View.OnTouchListener {

    private static final String TAG = "NumberView";

    /**
     * 数字键盘点击事件回调接口
     */
    public OnNumberItemClickListener numberItemClickListener;

    /**
     * Kept so the C key's label can be changed later. It stays null if initView returned early.
     */
    public TextView cTextView;

    /**
     * Each constructor hands its arguments to LinearLayout and then builds the keypad, so XML
     * inflation and creation in code give the same keys.
     */
    public NumberView(Context context) {
        super(context);
        initView(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 设置回调接口
     */
    public void setNumberItemClickListener(OnNumberItemClickListener
                                                   numberItemClickListener) {
        this.numberItemClickListener = numberItemClickListener;
    }

    public final void initView(Context context) {
        // With no context or no inflater, nothing is inflated or wired, leaving an empty layout
        // and a null cTextView.
        if (context == null) {
            Logger.log(TAG, "[initView]context is null");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            Logger.log(TAG, "inflater is null");
            return;
        }
        // Passing this as the root attaches the inflated keys directly as children of this view,
        // and the returned view is used to look each key up.
        View view = inflater.inflate(R.layout.number_view, this);
        TextView tvZero = view.findViewById(R.id.text_0_tv);
        TextView tvOne = view.findViewById(R.id.text_1_tv);
        TextView tvTwo = view.findViewById(R.id.text_2_tv);
        TextView tvThree = view.findViewById(R.id.text_3_tv);
        TextView tvFour = view.findViewById(R.id.text_4_tv);
        TextView tvFive = view.findViewById(R.id.text_5_tv);
        TextView tvSix = view.findViewById(R.id.text_6_tv);
        TextView tvSeven = view.findViewById(R.id.text_7_tv);
        TextView tvEight = view.findViewById(R.id.text_8_tv);
        TextView tvNine = view.findViewById(R.id.text_9_tv);
        TextView tvPoint = view.findViewById(R.id.text_point_tv);
        cTextView = view.findViewById(R.id.text_c_tv);
        View vDeleteBtn = view.findViewById(R.id.delete_view);

        // Touch listeners only animate the press and return false, so the click listeners set
        // below still fire.
        tvZero.setOnTouchListener(this);
        tvOne.setOnTouchListener(this);
        tvTwo.setOnTouchListener(this);
        tvThree.setOnTouchListener(this);
        tvFour.setOnTouchListener(this);
        tvFive.setOnTouchListener(this);
        tvSix.setOnTouchListener(this);
        tvSeven.setOnTouchListener(this);
        tvSeven.setOnTouchListener(this);
        tvEight.setOnTouchListener(this);
        tvNine.setOnTouchListener(this);
        cTextView.setOnTouchListener(this);
        tvPoint.setOnTouchListener(this);
        vDeleteBtn.setOnTouchListener(this);

        // 键值：0 为数字 0，1 为小数点，2~10 为数字 1~9
        tvZero.setOnClickListener(new NumberKeyListener(this, tvZero, 0));
        tvOne.setOnClickListener(new NumberKeyListener(this, tvOne, 2));
        tvTwo.setOnClickListener(new NumberKeyListener(this, tvTwo, 3));
        tvThree.setOnClickListener(new NumberKeyListener(this, tvThree, 4));
        tvFour.setOnClickListener(new NumberKeyListener(this, tvFour, 5));
        tvFive.setOnClickListener(new NumberKeyListener(this, tvFive, 6));
        tvSix.setOnClickListener(new NumberKeyListener(this, tvSix, 7));
        tvSeven.setOnClickListener(new NumberKeyListener(this, tvSeven, 8));
        tvEight.setOnClickListener(new NumberKeyListener(this, tvEight, 9));
        tvNine.setOnClickListener(new NumberKeyListener(this, tvNine, 10));
        tvPoint.setOnClickListener(new NumberKeyListener(this, tvPoint, 1));

        // The same listener class serves delete and clear, chosen by the second argument: 0 for
        // the delete view, 1 for the C key.
        vDeleteBtn.setOnClickListener(new NumberDeleteClearListener(this, 0));
        cTextView.setOnClickListener(new NumberDeleteClearListener(this, 1));

    }


    /**
     * Shrinks a key on finger down and restores it when the gesture moves or ends. It returns
     * false so the key's own touch handling, and with it the click, still runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v == null || event == null) {
            Logger.log(TAG, "[onTouch]v or event is null");
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting this gesture while the key is pressed.
                // Interception is allowed again on up, move or cancel.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Scales to 90% over 80 ms. The restore below uses the same duration.
                v.animate().scaleX(0.9F).scaleY(0.9F)
                        .setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            // Any move event restores full size and allows interception again, even while the
            // finger is still on the key.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1.0F).scaleY(1.0F)
                        .setDuration(80L).start();
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Do Nothing
        }

        return false;
    }

    /**
     * 设置C键文本
     *
     * @param cText cText
     */
    public void setCText(String cText) {
        // Covers the case where initView returned before the C key was found.
        if (cTextView != null) {
            cTextView.setText(cText);
        }
    }

    /**
     * 数字键盘点击事件回调接口
     */
    public interface OnNumberItemClickListener {
    }
}
