/*
 * A loading dialog that cannot be cancelled, with a black window, a spinner and an optional
 * message. onCreate picks one of two layouts by layoutMode. Depending on DeviceUtils.isAvailable,
 * it then inflates either a progress bar stub or an animated-vector stub. In the animated case,
 * show registers an end callback and starts the drawable, and that callback restarts it on the
 * main thread. dismiss unregisters the callback and stops the drawable. The detached flag is set
 * by the window's attach and detach callbacks and ends the loop once the window is gone.
 */
package app.wearable.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public final class LoadingDialog extends Dialog {
    /**
     * 0 picks the centered layout and any other value picks the center-horizontal one; only
     * onCreate reads it, so it has to be set before the first show.
     */
    public int layoutMode = 0;
    public String message;
    public TextView messageView;
    /**
     * Stays null when the progress bar stub is used or the image has no drawable, and each use
     * checks for null.
     */
    public AnimatedVectorDrawable animation;
    /**
     * Bound to the main looper so that restarts run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean detached;
    // Restarts the animation after each run so it loops while the dialog is attached.
    public Animatable2.AnimationCallback animationCallback = new Animatable2.AnimationCallback() {

        @Override
        public final void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            if (!detached) {
                // Posting at the front of the queue restarts the animation ahead of other pending
                // main-thread work.
                handler.postAtFrontOfQueue(new Runnable() {

                    @Override
                    public final void run() {
                        if (LoadingDialog.this.animation != null) {
                            LoadingDialog.this.animation.start();
                        }
                    }
                });
            }
        }
    };

    public LoadingDialog(Context context, String message) {
        // Theme 0 gives the context's default dialog theme.
        super(context, 0);
        // Neither the back key nor a touch outside closes it; only dismiss() does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.message = message;
        this.layoutMode = 0;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.layoutMode == 0 ? R.layout.hey_loading_view_layout_center : R.layout.hey_loading_view_layout_center_horizontal);
        // Window animations are turned off so the dialog appears and disappears at once.
        getWindow().setWindowAnimations(0);
        getWindow().getDecorView().findViewById(android.R.id.content).setOnTouchListener(new ConsumeTouchListener());
        getWindow().setBackgroundDrawableResource(R.color.black);
        // Both layouts need a tv_loading view, because the message branch below uses it without a
        // check.
        this.messageView = findViewById(R.id.tv_loading);
        if (DeviceUtils.isAvailable(getContext())) {
            ((ViewStub) findViewById(R.id.progressbar_viewstub)).inflate();
        } else {
            ((ViewStub) findViewById(R.id.hey_loading_viewstub)).inflate();
            // The cast requires the lav image's drawable to be an AnimatedVectorDrawable.
            this.animation = (AnimatedVectorDrawable) ((ImageView) findViewById(R.id.lav)).getDrawable();
            if (this.animation != null) {
                this.animation.registerAnimationCallback(this.animationCallback);
            }
        }
        // A null or empty message hides the text view.
        if (TextUtils.isEmpty(this.message)) {
            this.messageView.setVisibility(View.GONE);
        } else {
            this.messageView.setText(this.message);
        }
    }

    @Override
    public final void show() {
        // super.show() runs onCreate on the first show, so animation is already assigned when it
        // is started here. dismiss removes the end callback, so it is registered again, once.
        super.show();
        if (this.animation != null) {
            this.animation.unregisterAnimationCallback(this.animationCallback);
            this.animation.registerAnimationCallback(this.animationCallback);
            this.animation.start();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.animation != null) {
            // Unregistering before stop keeps any end event that stop sends from restarting the
            // loop.
            this.animation.unregisterAnimationCallback(this.animationCallback);
            this.animation.stop();
        }
    }
}
