/*
 * Builds a group header row with a title and an optional loading indicator, both chosen from XML
 * attributes. The constructor reads the title and the show-loading flag, picks centered gravity or
 * side padding by device style, and inflates the layout. It then inflates one of two loading stubs
 * depending on the device check. setBackgroundColor records each color in backgroundColor as well
 * as painting it.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public class HeyGroupTitle extends LinearLayout {
    public int backgroundColor;
    public TextView leftTextView;
    public HeyLoaddingView progressBar;
    public boolean showLoading;
    public String titleText;

    public HeyGroupTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyGroupTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tb = context.obtainStyledAttributes(attrs, R.styleable.HeyGroupTitle, 0, 0);
        this.showLoading = tb.getBoolean(R.styleable.HeyGroupTitle_groupTitleShowLoadding, false);
        this.titleText = tb.getString(R.styleable.HeyGroupTitle_groupTitleText);
        tb.recycle();
        // Centered-style devices center the content. Others keep the default gravity and get equal
        // left and right padding from the horizontal distance dimension.
        if (DeviceUtils.useCenteredStyle(context)) {
            setGravity(Gravity.CENTER);
        } else {
            int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.hey_content_horizontal_distance_6_0);
            setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_group_title, this, true);
        this.leftTextView = findViewById(R.id.left_tv);
        // At this point backgroundColor is still its default 0, so the background is transparent.
        setBackgroundColor(this.backgroundColor);
        // When the device uses the progress-bar form, that stub is inflated only if showLoading is
        // set, and progressBar stays null. Otherwise the animated loading view is inflated, made
        // visible, given its drawable and started. With showLoading false, neither stub is
        // inflated.
        if (DeviceUtils.useProgressBarLoading(context)) {
            if (this.showLoading) {
                ((ViewStub) findViewById(R.id.progressbar_viewstub)).inflate();
            }
        } else if (this.showLoading) {
            ((ViewStub) findViewById(R.id.hey_loading_viewstub)).inflate();
            this.progressBar = findViewById(R.id.loadding_view);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setDrawable(context.getResources().getDrawable(R.drawable.switch_loading));
            this.progressBar.startAnimators();
        }
        // The title is applied after inflation; a missing attribute gives null, which shows as
        // empty text.
        this.leftTextView.setText(this.titleText);
    }

    public TextView getLeftTextView() {
        return this.leftTextView;
    }

    /**
     * Returns null unless the animated loading view was inflated in the constructor.
     */
    public HeyLoaddingView getProgressBar() {
        return this.progressBar;
    }

    /**
     * Records the color and paints it as the background.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        super.setBackgroundColor(color);
    }
}
