/*
 * Animation listener that reveals a fringe view of the icon dialog once the slide toward an edge
 * finishes. Subclasses only choose which fringe to reveal, and nothing here hides it again.
 */
package com.teltavel.plugin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the left fringe once the icon has slid against the left edge.
 */
public class DockStartListener extends AnimatorListenerAdapter {
    public final View fringe;

    public DockStartListener(IconDialog dialog) {
        this(dialog.fringeLeftLayout);
    }

    /**
     * Shared by the subclasses so each can pass its own fringe.
     */
    protected DockStartListener(View fringe) {
        this.fringe = fringe;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fringe.setVisibility(View.VISIBLE);
    }
}
