/*
 * Base for ROM checkers: a subclass tests the system properties in matches and then reports its
 * RomType, and may use parseMajorVersion on a version text.
 */
package com.teltavel.plugin.ui;

/**
 * Recognises one ROM from the system properties.
 */
public abstract class VersionParser {
    public abstract boolean matches(SystemProperties systemProperties);

    public abstract RomType getVersionInfo();

    /**
     * The leading number of a version such as "V11.2" or "7.1", or -1 when there is none.
     */
    public int parseMajorVersion(String version) {
        int start = 0;
        while (start < version.length() && !Character.isDigit(version.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        // For example, "V11.2" skips the V, takes "11" up to the dot and returns 11; "none" has no
        // digits, so end equals start and -1 is returned.
        return end > start ? Integer.parseInt(version.substring(start, end)) : -1;
    }
}
