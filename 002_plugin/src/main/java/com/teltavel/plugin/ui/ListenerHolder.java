/*
 * Holds a list of listeners of an empty marker interface. The list starts out null.
 */
package com.teltavel.plugin.ui;

import java.util.List;

/**
 * Listeners that the main panel's pages register while it exists.
 */
public class ListenerHolder {
    public List<Listener> listeners;

    public interface Listener {
    }
}
