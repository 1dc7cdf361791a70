/*
 * Computes the reflected form lazily and keeps it in reflected for later calls.
 */
package com.teltavel.plugin.ui;

/**
 * A reference to a member, bound to a receiver or not, whose reflected form is computed once.
 */
public abstract class ReflectBase implements ReflectResult {
    public Object receiver;
    private ReflectResult reflected;

    public ReflectResult compute() {
        // The field is read into a local once. If computeReflected returns null, it is run again
        // on every call.
        ReflectResult result = reflected;
        if (result == null) {
            result = computeReflected();
            reflected = result;
        }
        return result;
    }

    protected abstract ReflectResult computeReflected();
}
