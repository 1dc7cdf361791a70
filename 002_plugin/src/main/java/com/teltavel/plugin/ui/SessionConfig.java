package com.teltavel.plugin.ui;

/**
 * A session's settings.
 */
public interface SessionConfig {
}
