/*
 * Draws a bitmap with rounded corners by filling a rounded rectangle through a shader over that
 * bitmap, so pixels past the corners are never painted. Size comes from the bitmap, while alpha
 * and colour filter go through the single Paint.
 */
package com.teltavel.plugin.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {
    public Paint paint;
    public Bitmap bitmap;
    public float cornerRadius;

    public RoundedBitmapDrawable(Bitmap bitmap, float cornerRadius) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;

        // CLAMP would repeat edge pixels past the bitmap, but the drawn rectangle never exceeds
        // the bitmap's size.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle is the bitmap's pixel size at the canvas origin, not the drawable's
        // bounds.
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the cut corners are transparent whatever the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
