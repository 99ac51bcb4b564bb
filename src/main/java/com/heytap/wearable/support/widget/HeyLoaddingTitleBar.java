/*
 * Title bar that shows a text title beside a loading indicator. The title comes from the heyText
 * attribute of the HeyCancelTitleBar styleable. A device check chooses which of two view stubs to
 * inflate: a progress bar, or a HeyLoaddingView whose drawable animation starts at once.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public class HeyLoaddingTitleBar extends LinearLayout {

    public HeyLoaddingView loaddingView;
    public TextView titleTextView;
    public String text;

    public HeyLoaddingTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyLoaddingTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HeyCancelTitleBar, defStyle, 0);
        text = typedArray.getString(R.styleable.HeyCancelTitleBar_heyText);
        setClickable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this bar so the title view and the stubs can be found
        // below.
        inflater.inflate(R.layout.hey_loadding_title_bar, this, true);

        titleTextView = findViewById(R.id.back_text);
        titleTextView.setText(text);

        // Only the second branch assigns loaddingView, so getLoaddingView returns null whenever
        // the progress-bar stub is used.
        if (DeviceUtils.useProgressBarLoading(context)) {
            ViewStub progressbarViewstub = findViewById(R.id.progressbar_viewstub);
            progressbarViewstub.inflate();
        } else {
            ViewStub loaddingViewViewstub = findViewById(R.id.hey_loading_viewstub);
            loaddingViewViewstub.inflate();
            loaddingView = findViewById(R.id.loadding_view);
            // The drawable is set before starting because the view draws nothing while its
            // drawable is null.
            loaddingView.setDrawable(context.getResources().getDrawable(
                    R.drawable.switch_loading));
            loaddingView.startAnimators();
        }
        // Recycled only after the text has been read from it.
        typedArray.recycle();

    }

    public void setTitle(String text) {
        titleTextView.setText(text);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public HeyLoaddingView getLoaddingView() {
        return loaddingView;
    }
}
