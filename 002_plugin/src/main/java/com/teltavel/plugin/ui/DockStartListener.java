package com.teltavel.plugin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the left fringe once the icon has slid against the left edge.
 */
public class DockStartListener extends AnimatorListenerAdapter {
    public final IconDialog dialog;
    public final View fringe;

    public DockStartListener(IconDialog dialog) {
        this(dialog, dialog.fringeLeftLayout);
    }

    protected DockStartListener(IconDialog dialog, View fringe) {
        this.dialog = dialog;
        this.fringe = fringe;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fringe.setVisibility(View.VISIBLE);
    }
}
