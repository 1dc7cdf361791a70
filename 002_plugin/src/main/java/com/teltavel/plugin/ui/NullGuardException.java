/*
 * A NullPointerException subtype that adds no members of its own.
 */
package com.teltavel.plugin.ui;

public class NullGuardException extends NullPointerException {
}
