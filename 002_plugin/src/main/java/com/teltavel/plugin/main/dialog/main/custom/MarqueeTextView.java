/*
 * TextView whose marquee depends on marqueeEnable instead of real focus: isFocused and both focus
 * callbacks report marqueeEnable, so the text keeps scrolling while other views hold focus.
 * setMarqueeEnable switches the ellipsizing and replays a window focus change to start or stop the
 * scroll.
 */
package com.teltavel.plugin.main.dialog.main.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    /**
     * Starts true, so a fresh view reports itself focused.
     */
    public boolean marqueeEnable = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return marqueeEnable;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The real focused flag is replaced by marqueeEnable, so losing focus does not stop the
        // marquee.
        super.onFocusChanged(marqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(marqueeEnable);
    }

    public void setMarqueeEnable(boolean enable) {
        // Skipped when the value is unchanged, so repeated calls with the same value do nothing.
        if (marqueeEnable != enable) {
            marqueeEnable = enable;
            setEllipsize(marqueeEnable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            onWindowFocusChanged(marqueeEnable);
        }
    }
}
