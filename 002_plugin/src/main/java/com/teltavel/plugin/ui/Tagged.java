package com.teltavel.plugin.ui;

/**
 * Marks a type as a wrapper over a sequence.
 */
public interface Tagged {
}
