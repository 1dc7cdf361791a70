/*
 * Copies each animated frame value into the Switch's thumb position and redraws, which drives the
 * thumb's slide between its two ends.
 */
package com.teltavel.plugin.ui;

import android.animation.ValueAnimator;

import com.teltavel.plugin.main.dialog.main.custom.Switch;

/**
 * Moves the switch's thumb along the toggle animation.
 */
public class SwitchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Switch view;

    public SwitchAnimatorUpdateListener(Switch view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because any other value type fails this cast.
        view.thumbPosition = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
