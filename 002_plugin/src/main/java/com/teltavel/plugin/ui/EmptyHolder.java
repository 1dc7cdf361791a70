/*
 * Declares an empty class with no fields or methods.
 */
package com.teltavel.plugin.ui;

public class EmptyHolder {
}
