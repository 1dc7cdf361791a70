package com.teltavel.plugin.ui;

/**
 * What declares a property: a class or a package.
 */
public interface PropertyOwner {
}
