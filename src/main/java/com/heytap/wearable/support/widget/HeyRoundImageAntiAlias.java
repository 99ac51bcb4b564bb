package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

/**
 * A circular image view. With useClip set, the view is clipped to an oval outline. Without it, the
 * bitmap is painted through a shader into a rounded rectangle whose corner radius is size / 2 -
 * padding.
 */
public class HeyRoundImageAntiAlias extends ImageView {
   public Paint paint;
   public int padding;
   public Matrix matrix;
   public RectF roundRect;
   public BitmapShader shader;
   public int size;
   public boolean useClip;

   public HeyRoundImageAntiAlias(Context context) {
      this(context, null);
   }

   public HeyRoundImageAntiAlias(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HeyRoundImageAntiAlias(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.useClip = true;
      this.padding = 0;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeyRoundImageAntiAlias, defStyleAttr, 0);
      this.useClip = array.getBoolean(R.styleable.HeyRoundImageAntiAlias_heyUseClip, true);
      array.getDimension(R.styleable.HeyRoundImageAntiAlias_heyRadius, 0.0F);
      if (this.useClip) {
         // The oval is read from the view's current width and height whenever the outline is
         // queried.
         this.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
               outline.setOval(0, 0, HeyRoundImageAntiAlias.this.getWidth(), HeyRoundImageAntiAlias.this.getHeight());
            }
         });
         this.setClipToOutline(true);
      } else {
         this.initPaint();
      }

      array.recycle();
   }

   /**
    * Creates the paint and matrix only once. The shader path in onDraw needs both, so it is called
    * from the constructor, setImageDrawable and setUseClip.
    */
   public final void initPaint() {
      if (this.paint == null) {
         this.paint = new Paint();
         this.matrix = new Matrix();
         this.paint.setAntiAlias(true);
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      if (this.useClip) {
         super.onDraw(canvas);
      } else {
         Drawable drawable = this.getDrawable();
         if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
               bitmap = ((BitmapDrawable)drawable).getBitmap();
            } else {
               // A drawable that is not a bitmap is rasterised at its intrinsic size on every
               // draw. createBitmap rejects a width or height of zero or less, so a drawable
               // without an intrinsic size, such as a colour, is rasterised at the view's size.
               int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : this.getWidth();
               int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : this.getHeight();
               bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
               Canvas bitmapCanvas = new Canvas(bitmap);
               drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
               drawable.draw(bitmapCanvas);
            }

            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            this.shader = new BitmapShader(bitmap, tileMode, tileMode);
            int minSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // scale the bitmap so its shorter side fills the view size
            float scale = (float)this.size * 1.0F / (float)minSide;
            // With size 200 and a 400x300 bitmap, the scale is 200/300, about 0.67, which maps the
            // bitmap to about 267x200. The matrix has no translation, so the extra width falls off
            // the right edge.
            this.matrix.setScale(scale, scale);
            this.shader.setLocalMatrix(this.matrix);
            this.paint.setShader(this.shader);
         }

         // A size of 200 with padding 10 gives the rectangle 10..190 and a radius of 90, which is
         // a full circle when the view is square.
         canvas.drawRoundRect(roundRect, (float)(size / 2 - this.padding), (float)(size / 2 - this.padding), this.paint);
      }
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      if (!this.useClip) {
         this.roundRect = new RectF((float)padding, (float)padding, (float)(this.getWidth() - this.padding), (float)(this.getHeight() - this.padding));
         this.size = width;
      }
   }

   /**
    * The corner radius picks up a new padding at once, but roundRect changes only on the next size
    * change.
    */
   public void setHeyPadding(int padding) {
      this.padding = padding;
   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      super.setImageDrawable(drawable);
      if (!this.useClip) {
         this.initPaint();
      } else {
         this.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
               outline.setOval(0, 0, HeyRoundImageAntiAlias.this.getWidth(), HeyRoundImageAntiAlias.this.getHeight());
            }
         });
         this.setClipToOutline(true);
      }

   }

   /**
    * Also creates the paint and the rounded rectangle for the current size, turns the outline clip
    * on or off to match, and redraws, so the shader path can draw after switching.
    */
   public void setUseClip(boolean useClip) {
      this.useClip = useClip;
      this.initPaint();
      this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
      this.setClipToOutline(useClip);
      this.invalidate();
   }
}
