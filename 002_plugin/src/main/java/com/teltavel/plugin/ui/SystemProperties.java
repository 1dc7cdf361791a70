/*
 * Reads one system property per call through the shared SystemPropertiesReader instance.
 */
package com.teltavel.plugin.ui;

/**
 * The system's properties, read through SystemPropertiesReader.
 */
public class SystemProperties {
    public String getProp(String key) {
        return SystemPropertiesReader.getInstance().getProperty(key);
    }
}
