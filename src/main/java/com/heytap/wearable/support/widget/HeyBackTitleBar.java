/*
 * Builds a title bar with back text, an optional back icon and an optional arc clock, where only
 * touches near the left edge act as a back tap. The constructor reads the HeyMainTitleBar
 * attributes, inflates the layout, then fills the left-area stub and, if requested, the clock
 * stub. dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent share the touchActive flag: a
 * press inside the back area sets it, and leaving the area or lifting clears it. A lift inside the
 * area runs the left area's click listener.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;
import util.DeviceUtils;

public class HeyBackTitleBar extends LinearLayout {
    public final static int defaultState = 0;

    public LinearLayout leftArea;
    public TextView backText;
    public ImageView backIcon;
    public HeyArcTextClock textClock;
    public boolean showIcon;
    public boolean showClock;
    public String titleText;
    /**
     * Set by an ACTION_DOWN inside the back area and cleared on leaving it or lifting. While it is
     * false, dispatchTouchEvent swallows touches before they reach children.
     */
    public boolean touchActive = false;

    public HeyBackTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, defaultState);
    }

    public HeyBackTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeyMainTitleBar, 0, 0);
        titleText = ta.getString(R.styleable.HeyMainTitleBar_heyText);
        showClock = ta.getBoolean(R.styleable.HeyMainTitleBar_heyShowClock, false);
        showIcon = ta.getBoolean(R.styleable.HeyMainTitleBar_heyShowIcon, true);
        ta.recycle();
        inflate(context, R.layout.hey_back_title_bar, this);

        // Round screens hide the icon whatever the attribute says, while other screens get equal
        // side padding instead.
        if (DeviceUtils.isRoundScreen(context)) {
            showIcon = false;
        } else {
            int horizontalDistance = context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance);
            setPadding(horizontalDistance, 0, horizontalDistance, 0);
        }

        ViewStub leftAreaStub = findViewById(R.id.leftarea_viewstub);
        leftArea = (LinearLayout) leftAreaStub.inflate();
        backText = leftArea.findViewById(R.id.back_text);
        backIcon = leftArea.findViewById(R.id.back_icon);
        
        // Clickability follows whether the icon is shown.
        if (!showIcon) {
            backIcon.setVisibility(View.GONE);
            setClickable(false);
        } else {
            setClickable(true);
        }
        backText.setText(titleText);

        if (showClock) {
            ViewStub stub = findViewById(R.id.right_clock_viewstub);
            HeyArcTextClock textClock = (HeyArcTextClock) stub.inflate();
            // The field is filled by looking up clock_stub after inflation, while the typeface
            // goes to the view that inflate returned.
            this.textClock = findViewById(R.id.clock_stub);
            textClock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
        }
    }

    public final boolean isInBackArea(MotionEvent event) {
        // Only the raw horizontal screen position is tested, and x at or below the hotspot
        // dimension counts as inside. With a 100 px hotspot, rawX 100 is inside and 101 is not.
        int widthPixels = getContext().getResources().getDimensionPixelSize(R.dimen.hey_titlebar_right_hotspot);
        if (event.getRawX() > widthPixels) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isInBackArea(event)) {
            touchActive = true;
        }

        // With no active press the event is consumed here and never passed on to children or to
        // onTouchEvent.
        if (!touchActive) {
            return true;
        }

        if (touchActive && isInBackArea(event)) {
            return super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isInBackArea(event)) {
            touchActive = true;
        }

        // Intercepting takes the gesture from the children so that this bar's onTouchEvent handles
        // it.
        if (isInBackArea(event) && touchActive) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            // Moving out of the back area ends the press and consumes the event without the
            // superclass seeing it.
            if (!isInBackArea(event)) {
                touchActive = false;

                return true;
            }
        } else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            touchActive = false;
            // A cancel only clears the flag. A lift inside the area fires the left area's click
            // listener through callOnClick.
            if (isInBackArea(event) && MotionEvent.ACTION_CANCEL != event.getAction()) {
                leftArea.callOnClick();
            }
        }

        return super.onTouchEvent(event);
    }

    public void setTitle(String title) {
        backText.setText(title);
    }

    public TextView getTitleTextView() {
        return backText;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public TextClock getTextClock() {
        return this.textClock;
    }

    /**
     * The first request to show the clock inflates its stub, and asking to hide it before then
     * does nothing. Once the clock exists, later calls switch it between VISIBLE and GONE.
     */
    public void setTextClockVisible(boolean visible) {
        if (textClock == null) {
            if (visible) {
                ViewStub stub = findViewById(R.id.right_clock_viewstub);
                HeyArcTextClock textClock = (HeyArcTextClock) stub.inflate();
                this.textClock = findViewById(R.id.clock_stub);
                textClock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
            }
        } else {
            textClock.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
