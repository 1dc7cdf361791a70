/*
 * A property reference built from an owner, a name, a signature and an optional receiver.
 */
package com.teltavel.plugin.ui;

/**
 * A property reference by owner, name and signature. No reflection is available, so it stands for
 * itself.
 */
public class PropertyRefImpl extends PropertyRef {
    public final PropertyOwner owner;
    public final String name;
    public final String signature;

    public PropertyRefImpl(PropertyOwner owner, String name, String signature, Object receiver) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.receiver = receiver;
    }

    @Override
    protected ReflectResult computeReflected() {
        // Returns itself, so ReflectBase.compute caches this same object on the first call.
        return this;
    }
}
