/*
 * Base for list rows built on a vertically centred LinearLayout. The constructor loads default
 * paddings and calls the subclass's inflateLayout; each subclass then reads its attributes and
 * calls initViews to find the title, summary and optional head views. When DeviceUtils reports
 * head style and the layout has an item_head view, padding, background and clickability go on the
 * head and its touches are routed to the item; otherwise they go on the item itself. Touches drive
 * a shared animatorSet that shrinks and dims the pressed view and then restores it, and setEnabled
 * dims the text views.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public abstract class HeyMultipleBaseItem extends LinearLayout {
    /**
     * Null when the inflated layout has no item_head view, which makes usesHeadLayout false
     * whatever the device style.
     */
    public View itemHead;
    /**
     * The press or restore set now in use; each down and each restore replaces it, so cancel
     * always reaches the latest set.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Enabled state the text alphas last reflected; setEnabled compares against it, so repeated
     * calls with the same value do nothing.
     */
    public boolean lastEnabled;
    /**
     * Paddings start at the constructor's defaults; in head layout initViews replaces them and
     * applies them to itemHead instead of the item.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    /**
     * Filled by subclasses from their styled attributes and copied to the text views after
     * initViews.
     */
    public String title;
    public String summary;
    public boolean windowSwitchFlag;
    public TextView contentTextView;
    public TextView summaryTextView;

    public HeyMultipleBaseItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleBaseItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        // Seeds lastEnabled, so the first setEnabled call changes alpha only if it differs from
        // the state at construction.
        lastEnabled = isEnabled();
        this.paddingLeft = getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance_6_0);
        this.paddingRight = getResources().getDimensionPixelSize(R.dimen.hey_listitem_padding_right);
        this.paddingTop = getResources().getDimensionPixelSize(R.dimen.hey_multiple_default_summary_alone_padding_vertical);
        this.paddingBottom = getResources().getDimensionPixelSize(R.dimen.hey_multiple_default_summary_alone_padding_vertical);
        // Runs from the base constructor before subclass field initialisers and constructor
        // bodies, so inflateLayout can use only its context argument; subclasses must call
        // initViews afterwards.
        inflateLayout(context);
    }

    public abstract void inflateLayout(Context context);

    public void initViews(Context context) {
        contentTextView = findViewById(R.id.item_textview);
        summaryTextView = findViewById(R.id.summary_textview);
        itemHead = findViewById(R.id.item_head);
        // The same background drawable goes to the head in head layout, or to the item otherwise.
        Drawable drawable = context.getResources().getDrawable(R.drawable.hey_base_item_bg);
        if (usesHeadLayout()) {
            this.paddingLeft = getResources().getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_left);
            this.paddingRight = getResources().getDimensionPixelSize(R.dimen.hey_listitem_padding_right);
            this.paddingTop = 0;
            this.paddingBottom = 0;
            // In head layout the vertical spacing moves from padding onto the title's margins,
            // since paddingTop and paddingBottom were just set to 0.
            int verticalMargin = getResources().getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_vertical);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentTextView.getLayoutParams();
            layoutParams.topMargin = verticalMargin;
            layoutParams.bottomMargin = verticalMargin;
            contentTextView.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams summaryLayoutParams = (ViewGroup.MarginLayoutParams) summaryTextView.getLayoutParams();
            summaryLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.hey_alone_summary_margin_top);
            summaryLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hey_alone_summary_margin_bottom);
            // Summary start and end margins equal the head's horizontal padding, so the summary
            // lines up with the title inside the head.
            summaryLayoutParams.setMarginStart(this.paddingLeft);
            summaryLayoutParams.setMarginEnd(this.paddingRight);
            summaryTextView.setLayoutParams(summaryLayoutParams);
            itemHead.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            itemHead.setBackground(drawable);
            itemHead.setClickable(true);
            // Forward head touches to the item so the press animation runs on the head
            itemHead.setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    HeyMultipleBaseItem.this.onTouchEvent(motionEvent);
                    // Returning false lets the head still handle the event itself and keep its own
                    // click and pressed state.
                    return false;
                }
            });
            // Returns early, so in head layout the item itself is not made clickable and gets no
            // padding or background.
            return;
        }
        setClickable(true);
        setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        setBackground(drawable);
    }

    /**
     * Edges count as inside. Gone, unclickable or disabled views never match. For example, a
     * view at screen (20, 40) measuring 100x50 accepts raw x 20..120 and y 40..90.
     */
    public final boolean isTouchInside(View view, MotionEvent motionEvent) {
        boolean inside = false;
        if (view == null || view.getVisibility() == View.GONE || !view.isClickable() || !view.isEnabled()) {
            return false;
        }
        // Raw coordinates are screen-relative, matching getLocationOnScreen, so the offsets of
        // parent views cancel out.
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // Uses measured size, so a view not yet measured is 0x0 and matches only its exact
        // top-left point.
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (rawX >= ((float) left) && rawX <= ((float) (measuredWidth + left)) && rawY >= ((float) top) && rawY <= ((float) (measuredHeight + top))) {
            inside = true;
        }
        return inside;
    }

    // In the head layout, a down event outside the head and the summary is not consumed
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN in the head layout is filtered. Returning false for it means the
        // item gets none of the rest of that gesture.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || !usesHeadLayout()) {
            return super.dispatchTouchEvent(motionEvent);
        }
        if (isTouchInside(itemHead, motionEvent) || isTouchInside(summaryTextView, motionEvent)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return false;
    }

    /**
     * Before initViews runs, itemHead is null, so this is false.
     */
    public final boolean usesHeadLayout() {
        return DeviceUtils.isHeadStyle(getContext()) && itemHead != null;
    }

    /**
     * Reverses the press: scale 0.94 to 1 and alpha 0.8 to 1 over 250 ms, on a new animatorSet
     * that replaces the press set.
     */
    public final void playRestoreAnimation(View view) {
        // Cancel first so a running press set cannot keep writing values after the restore begins.
        this.animatorSet.cancel();
        this.animatorSet = new AnimatorSet();
        this.animatorSet.setDuration(250);
        // Start values are fixed at the pressed ones, so a restore after a short press jumps to
        // 0.94 and 0.8 before animating back.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.94f, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.94f, 1.0f});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.8f, 1.0f});
        this.animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        this.animatorSet.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The animated view is the head in head layout and the item otherwise; the enabled check
        // still uses the item's own state.
        View view = usesHeadLayout() ? this.itemHead : this;
        if (view.isClickable() && isEnabled()) {
            StringBuilder message = androidx.activity.result.StringBuilders.of("onTouchEvent action = ");
            message.append(motionEvent.getAction());
            Log.d("HeySingleBaseItem", message.toString());
            // Down shrinks to 94% and dims to 80% over 200 ms, cancelling a running set first.
            // Cancel always restores. Up restores unless windowSwitchFlag is set; then the set is
            // just stopped.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (this.animatorSet.isRunning()) {
                    this.animatorSet.cancel();
                }
                this.animatorSet = new AnimatorSet();
                this.animatorSet.setDuration(200);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.94f});
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.94f});
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.8f});
                this.animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
                this.animatorSet.start();
            } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
                playRestoreAnimation(view);
            } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                if (this.windowSwitchFlag) {
                    // cancel leaves scale and alpha at their current values, so the view stays
                    // shrunk and dimmed until onWindowVisibilityChanged resets it.
                    this.animatorSet.cancel();
                } else {
                    playRestoreAnimation(view);
                }
            }
        }
        // The animation is extra: the return value and click handling always come from
        // LinearLayout's own onTouchEvent.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Visible resets only the item's own scale and alpha, not itemHead's.
        if (visibility == View.VISIBLE) {
            setAlpha(1.0f);
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Example: an item built enabled gets both texts set to 0.4 by setEnabled(false); a second
        // setEnabled(false) does nothing; setEnabled(true) sets them back to 1.0.
        if (lastEnabled != enabled) {
            lastEnabled = enabled;
            // The null checks cover calls made before initViews has found the text views.
            if (contentTextView != null) {
                contentTextView.setAlpha(enabled ? 1.0f : 0.4f);
            }
            if (summaryTextView != null) {
                summaryTextView.setAlpha(enabled ? 1.0f : 0.4f);
            }
        }
    }

    /**
     * Only the text view changes; the summary field keeps its attribute value, and setTitle
     * likewise leaves title alone.
     */
    public void setSummary(String summary) {
        if (summaryTextView != null) {
            summaryTextView.setText(summary);
        }
    }

    public void setTitle(String title) {
        if (contentTextView != null) {
            contentTextView.setText(title);
        }
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public TextView getSummaryTextView() {
        return summaryTextView;
    }

    public void setWindowSwitchFlag(boolean windowSwitchFlag) {
        this.windowSwitchFlag = windowSwitchFlag;
    }
}
