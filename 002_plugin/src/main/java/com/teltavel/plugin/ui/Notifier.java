/*
 * Keeps listeners of an empty marker interface in a list that starts empty.
 */
package com.teltavel.plugin.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners for the plug-in's notices; the icon registers while it is shown.
 */
public class Notifier {
    public List<Listener> listeners = new ArrayList<>();

    public interface Listener {
    }
}
