/*
 * Dock listener that shows the icon dialog's right fringe when the slide ends.
 */
package com.teltavel.plugin.ui;

/**
 * Shows the right fringe once the icon has slid against the right edge.
 */
public class DockEndListener extends DockStartListener {
    public DockEndListener(IconDialog dialog) {
        super(dialog.fringeRightLayout);
    }
}
