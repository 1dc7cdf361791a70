/*
 * Detects ColorOS by reading the "ro.build.version.opporom" system property; a non-empty value is
 * parsed, stored on RomType.ColorOS and reported as a match.
 */
package com.teltavel.plugin.ui;

import android.text.TextUtils;

public class ColorOsChecker extends VersionParser {
    @Override
    public boolean matches(SystemProperties systemProperties) {
        String prop = systemProperties.getProp("ro.build.version.opporom");
        if (TextUtils.isEmpty(prop)) {
            return false;
        }
        parseMajorVersion(prop);
        RomType.ColorOS.version = prop;
        return true;
    }

    @Override
    public RomType getVersionInfo() {
        return RomType.ColorOS;
    }
}
