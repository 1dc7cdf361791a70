package com.teltavel.plugin.ui;

/**
 * What a request handler is chosen by.
 */
public interface RequestContext {
}
