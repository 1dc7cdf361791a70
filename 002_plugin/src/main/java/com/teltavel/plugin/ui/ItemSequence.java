/*
 * Declares a raw iterator over items; each call begins a new walk.
 */
package com.teltavel.plugin.ui;

import java.util.Iterator;

/**
 * A sequence of items that can be walked again from the start.
 */
public interface ItemSequence {
    Iterator iterator();
}
