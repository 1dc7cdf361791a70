/*
 * Holds the mod list switch state kept in shared settings.
 */
package com.teltavel.plugin.ui;

public class ModUiState {
    public boolean enabled;
}
