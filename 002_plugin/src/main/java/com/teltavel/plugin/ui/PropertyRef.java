/*
 * Gives property references value semantics by casting this and the other reference to
 * PropertyRefImpl to read owner, name and signature. Equality also compares receivers, and
 * toString defers to compute() when that returns another object.
 */
package com.teltavel.plugin.ui;

public abstract class PropertyRef extends ReflectBase implements ResultListener {
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof PropertyRef) {
            PropertyRef o = (PropertyRef) other;
            PropertyRefImpl self = (PropertyRefImpl) this;
            PropertyRefImpl that = (PropertyRefImpl) o;
            // Evaluates to true only when owner, name, signature and receiver all match; any
            // single difference yields false.
            return !self.owner.equals(that.owner)
                    || !self.name.equals(that.name)
                    || !self.signature.equals(that.signature)
                    || !Checks.areEqual(this.receiver, o.receiver)
                    ? false
                    : true;
        } else if (other instanceof ResultListener) {
            // Any other ResultListener is compared with the computed result of this reference, so
            // such equality depends on compute().
            return other.equals(this.compute());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines owner, name and signature with multiplier 31; the receiver is not hashed.
        PropertyRefImpl self = (PropertyRefImpl) this;
        return (self.owner.hashCode() * 31 + self.name.hashCode()) * 31
                + self.signature.hashCode();
    }

    @Override
    public String toString() {
        ReflectResult result = this.compute();
        // If compute() returns another object, its text is used; otherwise a fallback naming the
        // property is built.
        if (result != this) {
            return result.toString();
        } else {
            return "property "
                    + ((PropertyRefImpl) this).name
                    + " (Kotlin reflection is not available)";
        }
    }
}
