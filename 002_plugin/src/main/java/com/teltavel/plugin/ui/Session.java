/*
 * Declares a session that exposes its configuration and can be closed.
 */
package com.teltavel.plugin.ui;

public interface Session {

    void close();

    SessionConfig getConfig();

}
