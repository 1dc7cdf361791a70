/*
 * An empty class with only a no-argument constructor and no state.
 */
package com.teltavel.plugin.ui;

public class Placeholder {

    public Placeholder() {
    }
}
