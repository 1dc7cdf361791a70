/*
 * Consumes every touch on the update prompt's mask and cancels the prompt when the finger lifts,
 * if its params allow it.
 */
package com.teltavel.plugin.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the update prompt's mask: a tap there cancels a cancelable prompt.
 */
public class MaskTouchListener implements View.OnTouchListener {
    public final UpdateDialog dialog;

    public MaskTouchListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dialog.params.cancelable) {
            dialog.cancel();
        }
        // Always true, so touches never reach the views under the mask, even when the prompt
        // cannot be cancelled.
        return true;
    }
}
