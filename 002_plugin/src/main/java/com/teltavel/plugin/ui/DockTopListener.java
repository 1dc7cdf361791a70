/*
 * Dock listener that shows the icon dialog's top fringe when the slide ends.
 */
package com.teltavel.plugin.ui;

/**
 * Shows the top fringe once the icon has slid against the top edge.
 */
public class DockTopListener extends DockStartListener {
    public DockTopListener(IconDialog dialog) {
        super(dialog.fringeTopLayout);
    }
}
