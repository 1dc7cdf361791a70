/*
 * Gives a match's group count and each group by index, which replacement expansion uses.
 */
package com.teltavel.plugin.ui;

/**
 * One regular expression match: its groups, group 0 being the whole match.
 */
public interface MatchResultLike {
    int groupCount();

    String group(int index);
}
