/*
 * Builds the replacement text for one regular expression match by reading the template from left
 * to right.
 */
package com.teltavel.plugin.ui;

public class StringsUtil {
    /**
     * Expands a replacement against a match: "$n" is group n (as many digits as name a group),
     * a backslash takes the next character as it is.
     */
    public static String expand(CharSequence replacement, MatchResultLike match) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < replacement.length()) {
            char c = replacement.charAt(i++);
            if (c == '\\') {
                if (i == replacement.length()) {
                    // A trailing backslash has nothing to escape.
                    throw new IllegalArgumentException("The replacement ends with a backslash");
                }
                out.append(replacement.charAt(i++));
            } else if (c == '$') {
                // A lone $, or a $ followed by a non-digit, is rejected.
                if (i == replacement.length() || !Character.isDigit(replacement.charAt(i))) {
                    throw new IllegalArgumentException("A group reference must follow $");
                }
                int group = replacement.charAt(i++) - '0';
                // Digits are taken greedily while the number still names a group. With 12 groups,
                // $123 reads group 12 followed by a literal 3; with 5 groups, $12 reads group 1
                // followed by a literal 2.
                while (i < replacement.length() && Character.isDigit(replacement.charAt(i))) {
                    int next = group * 10 + (replacement.charAt(i) - '0');
                    if (next > match.groupCount()) {
                        break;
                    }
                    group = next;
                    i++;
                }
                // Only the first digit can go past the group count, as in $7 against 3 groups.
                if (group > match.groupCount()) {
                    throw new IndexOutOfBoundsException("No group " + group);
                }
                String value = match.group(group);
                // A group that took no part in the match adds empty text.
                out.append(value == null ? "" : value);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
