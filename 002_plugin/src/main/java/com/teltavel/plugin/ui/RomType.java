/*
 * ROM kinds, each carrying a mutable version string that is shared across the whole process.
 */
package com.teltavel.plugin.ui;

/**
 * The ROMs the plug-in tells apart, with the version last read for each.
 */
public enum RomType {
    ColorOS,
    Other;

    public String version;
}
