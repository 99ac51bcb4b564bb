package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

/**
 * The base item for the single item list,
 * includes the press animation and the layout init.
 */
public abstract class HeySingleBaseItem extends LinearLayout {
    public String mContent;

    public TextView mContentTextView;

    /**
     * The AnimatorSet of the latest press or restore, so a new press can cancel a restore that is
     * still running. Each press and restore gets a new set.
     */
    public AnimatorSet pressAnimator = new AnimatorSet();

    public boolean mIsNotNotifyWindowSwitched = false;

    /**
     * Constructor for HeySingleBaseItem.
     *
     * @param context The context for inflaterLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleBaseItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.hey_base_item_bg);

        Resources resources = context.getResources();

        //get the padding value for init content view
        mPaddingLeft = resources.getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_left);
        mPaddingRight = resources.getDimensionPixelSize(R.dimen.hey_listitem_padding_right);
        mPaddingBottom = 0;
        mPaddingTop = 0;

        // Runs while the subclass constructor has not started, so subclass fields are not yet
        // initialized. inflateLayout must only inflate views, and must not store anything in
        // subclass fields that have initializers, since those initializers run afterwards and
        // overwrite it.
        inflateLayout(context);
    }

    /**
     * The method to inflate the layouts for the items.
     * All Items must implements for using the content view init.
     *
     * @param context The context for inflaterLayout.
     */
    public abstract void inflateLayout(final Context context);

    //init the contentview, currently only one textView
    public void initContentViews(final Context context) {
        // Needs the layout that inflateLayout has already inflated.
        mContentTextView = findViewById(R.id.tv_content);

        setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    }

    /**
     * Returns the item from the pressed state (0.94 scale, 0.8 alpha) to its normal state (1.0
     * scale, 1.0 alpha) over 250 ms.
     */
    public final void animateRestore(View item) {
        pressAnimator.cancel();
        pressAnimator = new AnimatorSet();
        pressAnimator.setDuration(250L);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(item, "scaleX", 0.94f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(item, "scaleY", 0.94f, 1.0f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(item, "alpha", 0.8f,
                1.0f);
        pressAnimator.play(anim1).with(anim2).with(anim3);
        pressAnimator.start();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Disabled or non-clickable items skip the press animation and get only default touch
        // handling.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        Log.d("HeySingleBaseItem", "onTouchEvent action = " + event.getAction());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Stop a restore that is still running, so it does not fight the new press animation.
            if (pressAnimator.isRunning()) {
                pressAnimator.cancel();
            }
            pressAnimator = new AnimatorSet();

            pressAnimator.setDuration(200L);
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.94f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.94f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.8f);
            pressAnimator.play(anim1).with(anim2).with(anim3);
            pressAnimator.start();
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            animateRestore(this);

        } else if (MotionEvent.ACTION_UP == event.getAction()) {
           // When the flag is set, the press animation stops where it is and the item stays shrunk
           // and dimmed. onWindowVisibilityChanged resets it once the window is visible again.
           if (mIsNotNotifyWindowSwitched){
               pressAnimator.cancel();
           }else {
               animateRestore(this);
           }
        }
        // Always defers to the default handling, so clicks and performClick still happen after the
        // animation.
        return super.onTouchEvent(event);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Clears any leftover press state when the window becomes visible, for example after an
        // ACTION_UP that only cancelled the animation.
        if (visibility == VISIBLE) {
            setAlpha(1.0f);
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    /**
     * True makes ACTION_UP cancel the press animation instead of animating back.
     */
    public void setWindowSwitchFlag(boolean isNotNotifyWindowSwitched){
        this.mIsNotNotifyWindowSwitched = isNotNotifyWindowSwitched;
    }
}
