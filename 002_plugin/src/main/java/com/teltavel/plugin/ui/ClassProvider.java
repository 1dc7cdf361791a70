package com.teltavel.plugin.ui;

/**
 * Provides a {@link Class}.
 */
public interface ClassProvider extends PropertyOwner {

    /**
     * @return the provided {@link Class}
     */
    Class<?> getType();
}
