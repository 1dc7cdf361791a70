/*
 * Completes a Switch toggle once its animator finishes, so the switch's state changes only at the
 * end of the slide and not when the touch is released.
 */
package com.teltavel.plugin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.teltavel.plugin.main.dialog.main.custom.Switch;

/**
 * Flips the switch when its toggle animation ends, and tells its listener.
 */
public class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final Switch view;

    public SwitchAnimatorListener(Switch view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.dragging = false;
        // This inverts rather than sets, so each call to onAnimationEnd flips the state once.
        view.toggled = !view.toggled;
        view.notifyToggleChanged();
    }
}
