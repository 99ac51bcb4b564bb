/*
 * Shows a centered vertical column of an icon, a content text, a summary text and up to two
 * optional buttons (a text button and an image button), set up from XML attributes or from
 * setters. The constructor inflates the base layout, reads the attributes once and passes them
 * through the public setters. Both buttons sit in ViewStubs and are inflated only when first
 * needed. Each setter that shows a part calls refreshLayout, which rebuilds colors, sizes and top
 * margins from the stored TypedArray unless a setter has stored an explicit value. The typeface is
 * applied when text is set, so setTypeFace must come before the text setters to affect them.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

public class HeyStateView extends LinearLayout {

    public ImageView icon;
    public TextView contentText;
    public TextView summaryText;
    public TypedArray styledAttributes;
    /**
     * Only the value 5 changes how refreshLayout works. setStyleType does not refresh, so a change
     * shows only at the next refreshLayout call.
     */
    public int styleType = 4;
    /**
     * -1 means no explicit value, so refreshLayout takes the styled attribute or resource default
     * instead. The same holds for the other three fields below.
     */
    public int contentTextColor = -1;
    public int summaryTextColor = -1;
    public int contentTextSize = -1;
    public int summaryTextSize = -1;

    public HeyButton shapeButton;
    public HeyImageButton imageButton;

    /**
     * These fields also mark whether the button has been inflated: each stays null until its
     * inflate method runs and is non-null afterwards. A ViewStub can be inflated only once,
     * because inflate removes it from its parent.
     */
    public ViewStub shapeButtonStub;
    public ViewStub imageButtonStub;
    /**
     * Captured by the text setters at the time they run, not by refreshLayout.
     */
    public Typeface typeface;

    public HeyStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the whole inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.hey_state_layout, this, true);

        icon = view.findViewById(R.id.message_icon);
        contentText = view.findViewById(R.id.message_content);
        summaryText = view.findViewById(R.id.message_summary);
        // Kept open for the view's whole life because every refreshLayout call reads from it, also
        // after the view is detached and attached again; it is never recycled.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyStateView, 0, 0);
        String contentStr = styledAttributes.getString(R.styleable.HeyStateView_heyText);
        String summaryStr = styledAttributes.getString(R.styleable.HeyStateView_heySummaryText);
        String shapeBtnStr = styledAttributes.getString(R.styleable.HeyStateView_heyShapeBtnText);

        Drawable iconDrawable = styledAttributes.getDrawable(R.styleable.HeyStateView_heyIcon);
        Drawable imageBtnIcon = styledAttributes.getDrawable(R.styleable.HeyStateView_heyImageBtnIcon);
        String fontFamily = styledAttributes.getString(R.styleable.HeyStateView_heyFontFamily);
        // An absent or empty heyFontFamily falls back to the family name "sys-sans-en". The
        // typeface is created before the setters below so that the texts and the button pick it
        // up.
        typeface = Typeface.create(TextUtils.isEmpty(fontFamily) ? "sys-sans-en" : fontFamily, Typeface.NORMAL);
        setContentText(contentStr);
        // Summary visibility is settled before the button setters run, because their refreshLayout
        // calls choose the button margins from it.
        setSummaryText(summaryStr);
        setIcon(iconDrawable);
        setButtonText(shapeBtnStr);
        setImageButton(imageBtnIcon);
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Null or empty text hides the view without a refresh. Non-empty text gets the current
     * typeface and is restyled by refreshLayout.
     */
    public void setContentText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setTypeface(typeface);
            contentText.setText(charSequence);
            contentText.setVisibility(View.VISIBLE);
            refreshLayout();
        }
    }

    /**
     * Applied at once and kept, so later refreshLayout calls use this color instead of
     * heyTextColor or heyBoolTextColor.
     */
    public void setContentTextColor(int color) {
        contentTextColor = color;
        contentText.setTextColor(color);
    }

    /**
     * The size is taken in raw pixels: 30 means 30px on every screen density. It then overrides
     * the styled size in refreshLayout.
     */
    public void setContentTextSize(int size) {
        contentTextSize = size;
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSummaryText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            summaryText.setVisibility(View.GONE);
            // The buttons' top margins depend on whether the summary shows.
            refreshLayout();
        } else {
            summaryText.setTypeface(typeface);
            summaryText.setText(text);
            summaryText.setVisibility(View.VISIBLE);
            refreshLayout();
        }
    }

    public void setSummaryTextColor(int color) {
        summaryTextColor = color;
        summaryText.setTextColor(color);
    }

    public void setSummaryTextSize(int size) {
        summaryTextSize = size;
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Unlike setImageButton(int), -1 is not treated as hide here. Any resId is loaded, and the
     * icon is shown.
     */
    public void setIcon(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(VISIBLE);
        refreshLayout();
    }

    /**
     * A null drawable hides the icon. The icon has no margin of its own in refreshLayout, so
     * hiding it needs no refresh.
     */
    public void setIcon(Drawable icon) {
        if (icon == null) {
            this.icon.setVisibility(GONE);
        } else {
            this.icon.setImageDrawable(icon);
            this.icon.setVisibility(VISIBLE);
            refreshLayout();
        }
    }

    /**
     * Inflates the image button on first use, so calling this creates the button even if no icon
     * was ever set.
     */
    public HeyImageButton getImageButton() {
        return inflateImageButton();
    }

    /**
     * Returns the cached button or null and never inflates. refreshLayout and the setters use it
     * so they do not create buttons that were never requested.
     */
    private HeyImageButton getImageButtonInternal() {
        return imageButton;
    }

    private HeyButton getShapeButtonInternal() {
        return shapeButton;
    }

    public HeyButton getShapeButton() {
        return inflateShapeButton();
    }

    /**
     * The first call finds the stub, inflates it and caches the button. Later calls return the
     * cached button without touching the stub again.
     */
    public final HeyImageButton inflateImageButton() {
        if (imageButtonStub == null) {
            imageButtonStub = findViewById(R.id.hey_state_image_btn_view_stub);
            View inflate = imageButtonStub.inflate();
            imageButton = inflate.findViewById(R.id.hey_state_image_btn);
        }
        return imageButton;
    }

    public final HeyButton inflateShapeButton() {
        if (shapeButtonStub == null) {
            shapeButtonStub = findViewById(R.id.hey_state_shape_btn_view_stub);
            View inflate = shapeButtonStub.inflate();
            shapeButton = inflate.findViewById(R.id.hey_state_shape_btn);
        }
        return shapeButton;
    }

    /**
     * Each part is restyled only if it exists and is VISIBLE. For every value, a stored override
     * wins over the styled attribute, and the styled attribute wins over the built-in default.
     */
    public final void refreshLayout() {
        Resources resources = getResources();
        // Style type 5 uses the "bool" variants of the content text attributes.
        boolean isActivationType = styleType == 5;
        if (contentText != null && contentText.getVisibility() == VISIBLE) {
            // In style 5 with heyBoolTextColor unset, this fallback -1 gives the int for opaque
            // white (0xFFFFFFFF).
            int textColor = -1;
            int contentTextSize;
            if (this.contentTextColor == -1) {
                textColor = isActivationType
                        ? styledAttributes.getColor(R.styleable.HeyStateView_heyBoolTextColor, textColor)
                        : styledAttributes.getColor(R.styleable.HeyStateView_heyTextColor,
                                resources.getColor(R.color.hey_dialog_title_content_color));
            } else {
                textColor = this.contentTextColor;
            }
            int defaultTextSize = resources.getDimensionPixelSize(R.dimen.hey_l_desription);
            int textMarginIcon;

            if (this.contentTextSize == -1) {
                contentTextSize = isActivationType
                        ? styledAttributes.getDimensionPixelSize(R.styleable.HeyStateView_heyBoolTextSize, defaultTextSize)
                        : styledAttributes.getDimensionPixelSize(R.styleable.HeyStateView_heyTextSize, defaultTextSize);
            } else {
                contentTextSize = this.contentTextSize;
            }
            // Set the distance of the content TextView from the top ImageView.
            textMarginIcon = isActivationType
                    ? styledAttributes.getDimensionPixelSize(R.styleable.HeyStateView_heyBoolTextMarginIcon, 8)
                    : styledAttributes.getDimensionPixelSize(R.styleable.HeyStateView_heyTextMarginIcon, 4);
            LayoutParams contentLp = (LayoutParams) contentText.getLayoutParams();
            contentLp.topMargin = textMarginIcon;
            contentText.setTextColor(textColor);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            contentText.setLayoutParams(contentLp);
        }

        if (summaryText != null && summaryText.getVisibility() == VISIBLE) {
            int summaryTextColor;
            int summaryTextSize;
            // Unlike the content text, the summary has no style-5 variant. It also gets no margin
            // change here.
            if (this.summaryTextColor == -1) {
                summaryTextColor = styledAttributes.getColor(R.styleable.HeyStateView_heySummaryTextColor,
                        resources.getColor(R.color.hey_dialog_title_content_color));
            } else {
                summaryTextColor = this.summaryTextColor;
            }
            if (this.summaryTextSize == -1) {
                summaryTextSize = styledAttributes.getDimensionPixelSize(R.styleable.HeyStateView_heySummaryTextSize,
                        resources.getDimensionPixelSize(R.dimen.hey_m_desription));
            } else {
                summaryTextSize = this.summaryTextSize;
            }
            summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
            summaryText.setTextColor(summaryTextColor);
        }
        // The local variables shadow the fields, and the private getter is used so that a refresh
        // never inflates a button.
        View shapeButton = getShapeButtonInternal();
        if (shapeButton != null && shapeButton.getVisibility() == VISIBLE) {
            int shapeBtnMarginContent = styledAttributes.getDimensionPixelSize(
                    R.styleable.HeyStateView_heyShapeBtnMarginContent, 51);
            int shapeBtnMarginSummary = styledAttributes.getDimensionPixelSize(
                    R.styleable.HeyStateView_heyShapeBtnMarginSummary, 24);
            LayoutParams shapeLp = (LayoutParams) shapeButton.getLayoutParams();
            // With both margin attributes unset, a visible summary gives the button a 24px top
            // margin. Otherwise it gets 51px, measured from the content.
            shapeLp.topMargin = summaryText.getVisibility() == VISIBLE ? shapeBtnMarginSummary : shapeBtnMarginContent;
            shapeButton.setLayoutParams(shapeLp);
        }
        View imageButton = getImageButtonInternal();
        if (imageButton != null && imageButton.getVisibility() == VISIBLE) {
            int imageBtnMarginContent = styledAttributes.getDimensionPixelSize(
                    R.styleable.HeyStateView_heyImageBtnMarginContent, 48);
            int imageBtnMarginSummary = styledAttributes.getDimensionPixelSize(
                    R.styleable.HeyStateView_heyImageBtnMarginSummary, 24);
            LayoutParams imageLp = (LayoutParams) imageButton.getLayoutParams();
            // The same choice holds for the image button, with defaults of 24px and 48px.
            imageLp.topMargin = summaryText.getVisibility() == VISIBLE ? imageBtnMarginSummary : imageBtnMarginContent;
            imageButton.setLayoutParams(imageLp);
        }
    }

    /**
     * -1 means no icon here: it hides an existing button and does not inflate one. Any other value
     * inflates the button on demand, shows it and refreshes the margins.
     */
    public void setImageButton(int imageBtnIconRes) {
        HeyImageButton imageButton = getImageButtonInternal();
        int defaultImageBtnIcon = -1;
        if (imageBtnIconRes == defaultImageBtnIcon) {
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
        } else {
            if (imageButton == null) {
                imageButton = inflateImageButton();
            }
            imageButton.setImageResource(imageBtnIconRes);
            imageButton.setVisibility(View.VISIBLE);
            refreshLayout();
        }
    }

    /**
     * A null drawable hides the button only if it already exists. A non-null drawable creates the
     * button if needed.
     */
    public void setImageButton(Drawable drawable) {
        HeyImageButton imageButton = getImageButtonInternal();
        if (drawable == null) {
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
        } else {
            if (imageButton == null) {
                imageButton = inflateImageButton();
            }
            imageButton.setImageDrawable(drawable);
            imageButton.setVisibility(View.VISIBLE);
            refreshLayout();
        }
    }

    /**
     * Null or empty text hides an existing button. Otherwise the button is inflated if needed and
     * gets the current typeface before its text.
     */
    public void setButtonText(CharSequence text) {
        HeyButton shapeButton = getShapeButtonInternal();
        if (TextUtils.isEmpty(text)) {
            if (shapeButton != null) {
                shapeButton.setVisibility(View.GONE);
            }
        } else {
            if (shapeButton == null) {
                shapeButton = inflateShapeButton();
            }
            shapeButton.setTypeface(typeface);
            shapeButton.setText(text);
            shapeButton.setVisibility(View.VISIBLE);
            refreshLayout();
        }
    }

    /**
     * -1 as the string resource acts as the hide signal, the same as empty text in the
     * CharSequence overload.
     */
    public void setButtonText(int res) {
        HeyButton shapeButton = getShapeButtonInternal();
        int defaultShapeBtnText = -1;
        if (res == defaultShapeBtnText) {
            if (shapeButton != null) {
                shapeButton.setVisibility(View.GONE);
            }
        } else {
            if (shapeButton == null) {
                shapeButton = inflateShapeButton();
            }
            shapeButton.setTypeface(typeface);
            shapeButton.setText(res);
            shapeButton.setVisibility(View.VISIBLE);
            refreshLayout();
        }
    }

    /**
     * Only stores the face. Texts already shown keep their old typeface until they are set again.
     */
    public void setTypeFace(Typeface face) {
        typeface = face;
    }
}
