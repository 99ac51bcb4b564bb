/*
 * Shows an icon beside a line of text, both taken from XML attributes, in a centered horizontal
 * layout.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

public class HeyFootNoteView extends LinearLayout {
    public Drawable icon;
    public ImageView infoIcon;
    public TextView infoText;
    public String text;

    public HeyFootNoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyFootNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read into fields and the array is recycled before inflation. A missing
        // attribute yields null, which leaves the image cleared and the text empty.
        TypedArray tb = context.obtainStyledAttributes(attrs, R.styleable.HeyFootNoteView, 0, 0);
        this.icon = tb.getDrawable(R.styleable.HeyFootNoteView_heyFootIcon);
        this.text = tb.getString(R.styleable.HeyFootNoteView_heyFootText);
        tb.recycle();
        inflate(context, R.layout.hey_foot_note_view, this);
        this.infoIcon = findViewById(R.id.info_icon);
        this.infoText = findViewById(R.id.info_text);
        this.infoIcon.setImageDrawable(this.icon);
        this.infoText.setText(this.text);
        setGravity(Gravity.CENTER);
    }
}
