/*
 * Message row that holds a content text, a time label and a count label, all looked up in an
 * inflated layout. The left accessors map to the time view and the right accessors to the count
 * view. Text set through setContentText is first converted from full-width to half-width
 * characters.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

public class HeyMessageView extends LinearLayout {
    public TextView contentView;
    public TextView timeView;
    public TextView countView;

    public HeyMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.hey_message_layout, this, true);
        contentView = rootView.findViewById(R.id.message_content);
        timeView = rootView.findViewById(R.id.message_time);
        countView = rootView.findViewById(R.id.message_count);
        // Count and content start empty; the time view keeps whatever text the layout defines.
        countView.setText("");
        contentView.setText("");
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftView() {
        return timeView;
    }

    public TextView getRightView() {
        return countView;
    }

    public void setLeftText(CharSequence text) {
        timeView.setText(text);
    }

    public void setRightText(CharSequence text) {
        countView.setText(text);
    }

    /**
     * text must not be null, because calling toString on null throws a NullPointerException.
     */
    public void setContentText(CharSequence text) {
        // convert full-width characters to their half-width forms
        char[] c = text.toString().toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes an ordinary space.
            if (c[i] =='\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        contentView.setText(new String(c));
    }
}
